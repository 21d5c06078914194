package app.scheduling

import boxlayout.BoxPolicies
import common.Literals
import components.MessageText
import graphics.Colors
import java.util.Arrays
import material.TextComposables
import modifiers.ModifierElements
import node.NodeSetters
import derivedstate.ComposeState
import runtime.Effects
import runtime.RememberMarkers
import saveable.SaveableLocals
import saveable.SaveableRegistry
import saveable.SavedValueHolder
import saveable.SavedValueUpdate
import screen.ContentEffect
import screen.ContentModel
import scroll.ScrollInit
import scroll.ScrollPosition
import ui.Alignments
import ui.ChainedModifier
import ui.Modifiers
import updates.KeyHashUpdate
import widgets.Placeholder

/**
 * One function type serves several composable bodies, and `kind` picks which one runs. For kinds 0
 * to 7 `content` is cast to String; for any other kind it is cast to ContentModel, so a value of
 * the wrong type fails with a cast error.
 */
class ContentLambda(val content: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            4 -> {
                val composer = p1 as ComposeState
                // The body is skipped only when the low two bits of `p2` equal 2 and the composer
                // reports it can skip; any other flag value always re-runs it.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the text is drawn even when it is null or blank, unlike the kinds that
                    // go through MessageText.
                    TextComposables.text(content as String?, androidx.compose.foundation.layout.a_2.b, Colors.TEXT, Literals.sp(14), null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null, null, composer, 3504, 48, 129008)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val arr = arrayOfNulls<Any>(0)
                    val stateSaver = ScrollPosition.SAVER
                    // The ScrollInit(0) factory is rebuilt whenever the tracked constant 0 is seen
                    // as changed, or when nothing is remembered yet.
                    val changed = composer.changedInt(0)
                    var invalid = composer.rememberedValue()
                    if (changed || invalid === RememberMarkers.EMPTY) {
                        invalid = ScrollInit(0)
                        composer.updateRememberedValue(invalid)
                    }
                    val lambda = invalid as () -> Any?
                    val numberToString = composer.compoundKeyHash.toString(36)
                    val localSaveableStateRegistry = composer.consume(SaveableLocals.REGISTRY) as SaveableRegistry?
                    var invalid2 = composer.rememberedValue()
                    val empty = RememberMarkers.EMPTY
                    // The holder is created only once per slot. A value restored from the registry
                    // wins; without a registry or a saved entry, the ScrollInit factory supplies
                    // the start value.
                    if (invalid2 === empty) {
                        val restored = localSaveableStateRegistry?.consumeRestored(numberToString)
                            ?.let { (stateSaver.restore as (Any?) -> Any?).invoke(it) }
                        val initial = restored ?: lambda()
                        val holder = SavedValueHolder(stateSaver, localSaveableStateRegistry, numberToString, initial, arr)
                        composer.updateRememberedValue(holder)
                        invalid2 = holder
                    }
                    val self = invalid2 as SavedValueHolder
                    // The stored value is reused only while the holder's inputs equal `arr`, which
                    // is always empty here. Otherwise a fresh value comes from the factory.
                    var invalid3: Any? = if (Arrays.equals(arr, self.inputs)) self.value else null
                    if (invalid3 == null) {
                        invalid3 = lambda()
                    }
                    // Any change in holder, saver, registry, key, value or inputs rebuilds the
                    // update, so the holder always gets the latest of all six.
                    val changed3 = composer.changedInstance(self) or composer.changedInstance(stateSaver) or composer.changedInstance(localSaveableStateRegistry) or composer.changedValue(numberToString) or composer.changedInstance(invalid3) or composer.changedInstance(arr)
                    var invalid4 = composer.rememberedValue()
                    if (changed3 || invalid4 === empty) {
                        val update = SavedValueUpdate(self, stateSaver, localSaveableStateRegistry, numberToString, invalid3, arr)
                        composer.updateRememberedValue(update)
                        invalid4 = update
                    }
                    // The update is passed to Effects.sideEffect rather than run inline, so the
                    // holder is not changed partway through composing this body.
                    Effects.sideEffect(invalid4 as () -> Any?, composer)
                    val scrollPosition = invalid3 as ScrollPosition
                    val aVar = androidx.compose.foundation.layout.a_2.b
                    val spaceAroundRow = ModifierElements.SCROLL
                    val scrollElement = androidx.compose.foundation.b_2(scrollPosition, false, null, true)
                    val rowColumnMeasurePolicy = androidx.compose.foundation.layout.a_2.c(aVar.then(ChainedModifier(spaceAroundRow, scrollElement)), 69, 33)
                    val materializeModifier = BoxPolicies.policyFor(Alignments.BOX_DEFAULT, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentLocalMap()
                    val composed = Modifiers.materialize(composer, rowColumnMeasurePolicy)
                    val applierFunc = NodeSetters.CONSTRUCTOR
                    // startNode must come before the setters below, and endGroup(true) at the end
                    // closes this node. A node is created only while inserting; otherwise the
                    // existing one is reused.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(applierFunc)
                    } else {
                        composer.useNode()
                    }
                    Effects.setNodeValue(composer, materializeModifier, NodeSetters.SET_MEASURE_POLICY)
                    Effects.setNodeValue(composer, currentCompositionLocalMap, NodeSetters.SET_LOCAL_MAP)
                    val updaterFunc3 = NodeSetters.SET_HASH
                    // The hash setter runs on insert, or when the remembered hash differs from the
                    // current one. This avoids rewriting an unchanged value.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        KeyHashUpdate.apply(currentCompositeKeyHash, composer, currentCompositeKeyHash, updaterFunc3)
                    }
                    Effects.setNodeValue(composer, composed, NodeSetters.SET_MODIFIER)
                    val modifier = androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.a_2.a)
                    val textStyle2 = Colors.TEXT
                    val fontSizeSp = Literals.sp(18)
                    TextComposables.text(content as String?, modifier, textStyle2, fontSizeSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
                    // This closes the node opened by startNode; every path that opens the node
                    // must reach this line.
                    composer.endGroup(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            0 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            5 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            7 -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposeState
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Placeholder.render(null, composer, 0)
                    val unit = Unit
                    // This group wraps only the remember call, and endGroup(false) closes it
                    // before the effect starts.
                    composer.startGroup(-527609443)
                    val aVar = content as ContentModel?
                    val requiredElement = composer.changedInstance(aVar)
                    var invalid = composer.rememberedValue()
                    // The ContentEffect is rebuilt when a different model instance arrives. The
                    // effect key is the constant Unit, so the key alone never restarts it.
                    if (requiredElement || invalid === RememberMarkers.EMPTY) {
                        invalid = ContentEffect(aVar, null)
                        composer.updateRememberedValue(invalid)
                    }
                    val lambda = invalid as (Any?, Any?) -> Any?
                    composer.endGroup(false)
                    Effects.launchEffect(composer, unit, lambda)
                }
                return Unit
            }
        }
    }
}
