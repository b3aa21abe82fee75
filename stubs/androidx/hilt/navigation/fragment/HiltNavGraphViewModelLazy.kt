// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: only the
// member the app calls. A view model scoped to a navigation graph's back stack entry, created
// through Hilt's view model factory (real Hilt, hilt-android).
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        {
            HiltViewModelFactory.createInternal(
                requireActivity(), backStackEntry, backStackEntry.arguments, backStackEntry.defaultViewModelProviderFactory,
            )
        },
    )
}
