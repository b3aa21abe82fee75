/*
 * Shows a settings screen that lists features and lets the user switch each one on or off.
 * SettingsFeaturesViewModel supplies the list as LiveData, and onViewCreated hands each emitted
 * list to the adapter. On a tap, the adapter's callback asks FeatureFlags.isEnabled for the
 * feature's current state and flips it. It writes the new state both to the stored
 * PreferenceStore.enabledFeatures list and to the in-memory FeatureFlags.activeFeatures.
 */
package nu.veldezo.event_core.feature.settings.feature

import adapters.FeatureAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import ext.EmptyViewBindingAction
import ext.viewBinding
import features.FeatureFlags
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsFeaturesBinding
import app.prefs.PreferenceStore

@AndroidEntryPoint(Fragment::class)
class SettingsFeaturesFragment : Hilt_SettingsFeaturesFragment(R.layout.fragment_settings_features) {
    private val binding by viewBinding(FragmentSettingsFeaturesBinding::bind, EmptyViewBindingAction)
    private val viewModel: SettingsFeaturesViewModel by viewModels()
    val navController by lazyNavController()

    /** The adapter that case 28 of app.observer.ScreenStateObserver fills; set by who registers that case. */
    lateinit var featuresAdapter: features.FeaturesAdapter

    // Toggles a feature both in the stored preferences and in the runtime set of active features
    private val adapter = FeatureAdapter { feature ->
        if (FeatureFlags.isEnabled(feature)) {
            // The stored list is rewritten only when it actually holds the feature, so turning off
            // a feature that was never saved causes no write.
            if (PreferenceStore.enabledFeatures.contains(feature)) {
                // The list is copied, changed and assigned back as a whole, so the value just read
                // from enabledFeatures is not edited in place.
                val features = PreferenceStore.enabledFeatures.toMutableList()
                features.remove(feature)
                PreferenceStore.enabledFeatures = features
            }
            // This runs whether or not the stored list held the feature.
            FeatureFlags.activeFeatures.remove(feature)
        } else {
            // The guard keeps duplicates out of the stored list: with [A] saved, turning A on
            // leaves [A] rather than [A, A].
            if (!PreferenceStore.enabledFeatures.contains(feature)) {
                val features = PreferenceStore.enabledFeatures.toMutableList()
                features.add(feature)
                PreferenceStore.enabledFeatures = features
            }
            FeatureFlags.activeFeatures.add(feature)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        // The adapter is attached before observing, so the first list emitted reaches a recycler
        // that is already bound.
        binding.recycler.adapter = adapter
        // Using viewLifecycleOwner ties the observer to the view, so it stops when the view is
        // destroyed but the fragment is kept.
        viewModel.features.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
