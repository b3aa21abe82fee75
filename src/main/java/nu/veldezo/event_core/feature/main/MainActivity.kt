package nu.veldezo.event_core.feature.main

import android.os.Bundle
import app.main.InjectableActivity
import nu.veldezo.event_core.databinding.ActivityMainBinding
import review.InAppReviewDelegate
import javax.inject.Inject

/** The app's single activity: the navigation host and the bottom navigation. Injected through app.main.ActivityInjector. */
class MainActivity : InjectableActivity() {
    @Inject
    lateinit var inAppReviewDelegate: InAppReviewDelegate

    lateinit var binding: ActivityMainBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
