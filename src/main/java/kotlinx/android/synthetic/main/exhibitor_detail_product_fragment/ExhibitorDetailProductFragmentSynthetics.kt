/*
 * Stand-in for the retired Kotlin Android Extensions plugin's synthetic view properties of the
 * layout exhibitor_detail_product_fragment (no published compiler plugin works with the Kotlin
 * compiler this build uses). Like the plugin, a property looks the view up in the fragment's view.
 */
package kotlinx.android.synthetic.main.exhibitor_detail_product_fragment

import androidx.fragment.app.Fragment
import com.brivomex.imaster.baoli.R
import com.zhy.autolayout.AutoLinearLayout

val Fragment.exhibitor_detail_product_root: AutoLinearLayout?
    get() = view?.findViewById(R.id.exhibitor_detail_product_root)
