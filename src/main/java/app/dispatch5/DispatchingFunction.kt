/*
 * Packs several unrelated one-argument callbacks into a single Function1, and the selector fixed
 * at construction picks the branch on every call. Each branch casts its argument to the type it
 * needs, so a wrong argument fails with ClassCastException before the branch body runs. The
 * branches draw two gradient overlays, read a track's label or key, reject nested collections in
 * sets, or register Realm model classes on a session.
 */
package app.dispatch5

import app.support.RealmClassRegistry
import app.track.TrackHolder
import graphics.ColorValue
import graphics.GradientBrush
import com.google.android.gms.internal.cast_tv.g1_2
import realm.RealmSession
import app.contract.RealmAnyValue
import positions.ListingUtils
import collections.ArrayExtensionsKt
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm
import tv.obteza.data.models.localstorage.EkScreenRealm
import tv.obteza.data.models.localstorage.PackageInfoRealm
import tv.obteza.data.models.localstorage.RecBlockRealm
import tv.obteza.data.models.localstorage.RecBlockScreenRealm
import tv.obteza.data.models.localstorage.TvStreamRealm
import u0.D_2
import geometry.DimensionUtils

// One Function1 for several call sites; the selector picks which body runs.
class DispatchingFunction(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // Draws the content, then a vertical and a horizontal gradient over it.
            0 -> {
                val scope = p1 as D_2
                scope.b()
                // The vertical pass runs from edge to fade, top to bottom; the horizontal pass
                // below reverses the colours, fade to edge, left to right.
                val edge = ColorValue.edge;
                val edgeColor = ColorValue(edge)
                val fade = ColorValue.fade;
                val verticalColors = ArrayExtensionsKt.toList(arrayOf(edgeColor, ColorValue(fade)))
                val canvas = scope.a
                val height = DimensionUtils.height(canvas.b.P())
                val top = ListingUtils.offset(0.0f, 0.0f)
                // The end point spans the full measured height, so a height of 200 gives a
                // gradient running from offset (0, 0) to (0, 200).
                val bottom = ListingUtils.offset(0.0f, height)
                g1_2.i(scope, GradientBrush(verticalColors, top, bottom, 0), 0L, 0L, 0.0f, null, 6, 62)
                val horizontalColors =
                    ArrayExtensionsKt.toList(arrayOf(ColorValue(fade), ColorValue(edge)))
                val width = DimensionUtils.width(canvas.b.P())
                val left = ListingUtils.offset(0.0f, 0.0f)
                val right = ListingUtils.offset(width, 0.0f)
                g1_2.i(scope, GradientBrush(horizontalColors, left, right, 0), 0L, 0L, 0.0f, null, 6, 62)
                return Unit
            }

            // The cast runs first, so an argument that is not a RealmAnyValue throws
            // ClassCastException; any other argument always ends in IllegalArgumentException.
            1, 2 -> {p1 as RealmAnyValue
                throw IllegalArgumentException("Sets cannot contain other collections ") }

            // The odd selectors 3, 5 and 7 return the track's label, and the even selectors 4, 6
            // and 8 return its key.
            3, 5, 7 -> (p1 as TrackHolder).track.label
            4, 6, 8 -> (p1 as TrackHolder).track.key

            9-> {p1 as Throwable; Unit}

            10 -> { p1 as RealmSession
                // Registers every class listed in RealmClassRegistry.realmModelClasses, in the
                // registry's iteration order.
                for (kc in RealmClassRegistry.realmModelClasses)
                    p1.register(kc)
                Unit }

            else -> { p1 as RealmSession
                p1.register(EkScreenRealm::class)
                p1.register(RecBlockScreenRealm::class)
                p1.register(RecBlockRealm::class)
                p1.register(TvStreamRealm::class)
                p1.register(PackageInfoRealm::class)
                p1.register(EkPackageMetadataRealm::class)
                Unit }
        }
    }
}
