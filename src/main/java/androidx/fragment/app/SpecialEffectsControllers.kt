/*
 * Returns the special-effects controller cached in a container view's tag, creating one through a
 * factory and storing it on first use. Later calls for the same container then get the same
 * instance. The FragmentManager overload only fetches that manager's factory and delegates to the
 * factory overload.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
// Placed in the fragment library's package: its special-effects controllers are package-private there.
package androidx.fragment.app

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorralin.vendor.v2.R

object SpecialEffectsControllers {
    fun getOrCreateController(container: ViewGroup, fragmentManager: FragmentManager): SpecialEffectsController {
        val factory = fragmentManager.getSpecialEffectsControllerFactory()
        return getOrCreateController(container, factory)
    }

    fun getOrCreateController(container: ViewGroup, factory: SpecialEffectsControllerFactory): SpecialEffectsController {
        val tag = container.getTag(R.id.special_effects_controller_view_tag)
        // A missing tag, or a tag holding another type, counts as absent and is replaced by a new
        // controller.
        val controller = tag as? SpecialEffectsController
        return controller ?: run {
            val created = factory.createController(container)
            // Storing the new controller under the tag lets the next call reuse it instead of
            // creating another.
            container.setTag(R.id.special_effects_controller_view_tag, created)
            created
        }
    }
}
