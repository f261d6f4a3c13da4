// Stand-in for Anko's support.v4 helpers: startActivity<T>(vararg pairs) from an androidx Fragment.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.createIntent

inline fun <reified T : Any> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(requireActivity(), T::class.java, params))
}
