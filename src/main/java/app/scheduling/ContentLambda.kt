@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scheduling

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.PosterImage
import app.ui.compose.ComposeCalls
import components.MessageText
import kotlinx.coroutines.CoroutineScope
import widgets.Placeholder

/**
 * One function type serves several composable bodies, and `kind` picks which one runs. For kinds 0
 * to 7, 9 and 10 `content` is cast to String; for any other kind it is cast to a suspend function,
 * which the body runs in a LaunchedEffect, so a value of the wrong type fails with a cast error. Kind
 * 6 is the scrollable description, kind 9 the poster image loaded from the url, kind 10 the about
 * panel's description (at most eight lines, cut with an ellipsis).
 */
@OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)
class ContentLambda(val content: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            4 -> {
                val composer = p1 as Composer
                // The body is skipped only when the low two bits of `p2` equal 2 and the composer
                // reports it can skip; any other flag value always re-runs it.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here the text is drawn even when it is null or blank, unlike the kinds that
                    // go through MessageText.
                    ComposeCalls.text(content as String?, Modifier.fillMaxSize(), Color.White.value.toLong(), ComposeCalls.sp(14), null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null, null, composer, 3504, 48, 129008)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scrollPosition = ComposeCalls.rememberScrollState(0, composer)
                    val rowColumnMeasurePolicy = Modifier.fillMaxSize().verticalScroll(scrollPosition).padding(69.dp, 33.dp)
                    val materializeModifier = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = composer.compoundKeyHash
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val composed = composer.materialize(rowColumnMeasurePolicy)
                    val applierFunc = ComposeUiNode.Constructor
                    // startReusableNode must come before the setters below, and endNode() at the end
                    // closes this node. A node is created only while inserting; otherwise the
                    // existing one is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(applierFunc)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(materializeModifier, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val updaterFunc3 = ComposeUiNode.SetCompositeKeyHash
                    // The hash setter runs on insert, or when the remembered hash differs from the
                    // current one. This avoids rewriting an unchanged value.
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        composer.updateRememberedValue(currentCompositeKeyHash)
                        composer.apply(currentCompositeKeyHash, updaterFunc3)
                    }
                    Updater<ComposeUiNode>(composer).set(composed, ComposeUiNode.SetModifier)
                    val modifier = with(BoxScopeInstance) { Modifier.fillMaxWidth().align(Alignment.Center) }
                    val textStyle2 = Color.White.value.toLong()
                    val fontSizeSp = ComposeCalls.sp(18)
                    ComposeCalls.text(content as String?, modifier, textStyle2, fontSizeSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131056)
                    // This closes the node opened by startReusableNode; every path that opens the node
                    // must reach this line.
                    composer.endNode()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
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
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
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
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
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
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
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
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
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
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = content as String?
                    if (!text.isNullOrBlank()) {
                        MessageText.render(null, text, composer, 0)
                    }
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PosterImage.render(null, content as String?, composer, 0)
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the text, the ellipsis overflow (2) and maxLines 8 are given; the
                    // defaults mask keeps Text's own values for the rest.
                    ComposeCalls.text(content as String?, Modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 8, 0, null, null, composer, 0, 0, 120830)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Placeholder.render(null, composer, 0)
                    val unit = Unit
                    // This group wraps only the remember call, and endReplaceGroup() closes it
                    // before the effect starts.
                    composer.startReplaceGroup(-527609443)
                    val aVar = content as (suspend () -> Unit)?
                    val requiredElement = composer.changedInstance(aVar)
                    var invalid = composer.rememberedValue()
                    // The effect block is rebuilt when a different model instance arrives. The
                    // effect key is the constant Unit, so the key alone never restarts it.
                    if (requiredElement || invalid === Composer.Empty) {
                        val effect: suspend CoroutineScope.() -> Unit = { aVar?.invoke() }
                        invalid = effect
                        composer.updateRememberedValue(invalid)
                    }
                    val lambda = invalid as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    ComposeCalls.launchedEffect(unit, lambda, composer)
                }
                return Unit
            }
        }
    }
}
