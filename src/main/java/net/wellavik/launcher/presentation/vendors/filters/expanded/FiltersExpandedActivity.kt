/*
 * Hosts an expanded filter screen in a fragment and turns that fragment's view model events into a
 * result for the calling activity. Launcher.start packs the query, broad search text, close flag
 * and city into the intent, and setupFragment reads them back to build or reuse the fragment.
 * Observers added in onStart pass each event through consume and finish with one of three result
 * shapes: a filter map, a map holding only a url, or an intent with the native_detail action.
 * While the view model's reset state is true, a back press resets the filters instead of closing
 * the screen.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bravatec.android.lib.android.extensions.hideKeyboard
import com.bravatec.android.lib.android.extensions.setLocale
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.presentation.R
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class FiltersExpandedActivity : AppCompatActivity() {

    private lateinit var expandedFragment: ExpandedFiltersFragment
    /**
     * True when the incoming query has a "url" key, so an empty filter result then goes through
     * back handling instead of returning an empty map.
     */
    private var urlQuery = false

    /**
     * Returns RESULT_OK with an empty map plus result_clear_all, which lets the caller tell a
     * clear-all apart from an empty filter selection.
     */
    fun clearFilters(view: View) {
        hideKeyboard()
        val data = Intent()
        data.putExtra("result", hashMapOf<String, Any>())
        data.putExtra("result_clear_all", true)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Goes through onBackPressed, so when the reset state is true this only resets the filters and
     * the activity stays open.
     */
    fun closeFilters(view: View) {
        hideKeyboard()
        setResult(Activity.RESULT_CANCELED)
        onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        val language = base.getString(R.string.locale_language)
        val country = base.getString(R.string.locale_country)
        base.setLocale(language, country)
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters_expanded)
        setupFragment()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreate has assigned expandedFragment; reading the lateinit field any
        // earlier would throw.
        observeFragmentResults()
    }

    private fun observeFragmentResults(){
        with(expandedFragment.viewModel) {
            queryEvent.observe(this@FiltersExpandedActivity) { bindFiltersResult(it) }
            textFilterEvent.observe(this@FiltersExpandedActivity) { bindUrlResult(it) }
            vendorUrlEvent.observe(this@FiltersExpandedActivity) { bindNativeDetailResult(it) }
        }
    }

    private fun bindFiltersResult(event: ConsumableEvent<HashMap<String, Any>>) {
        event.consume { finishWithFilters(it) }
    }

    private fun bindUrlResult(event: ConsumableEvent<String>) {
        event.consume { finishWithUrl(it) }
    }

    private fun bindNativeDetailResult(event: ConsumableEvent<String>) {
        event.consume { finishWithNativeDetail(it) }
    }

    private fun setupFragment(){
        val query = intent.getSerializableExtra("query") as? HashMap<String, Any>
        val broadSearch = intent.getStringExtra("broad_search")
        val city = intent.getSerializableExtra("city") as? ProvidersCity
        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second copy to the container.
        val restored = supportFragmentManager.findFragmentById(R.id.filters_expanded_container) as? ExpandedFiltersFragment
        if (restored != null) {
            expandedFragment = restored
        } else {
            expandedFragment = ExpandedFiltersFragment.factory(query, broadSearch, city)
            supportFragmentManager.beginTransaction()
                .add(R.id.filters_expanded_container, expandedFragment)
                .commit()
        }
        // For example, a query holding "url" gives true, while a null query gives false.
        urlQuery = query?.containsKey("url") ?: false
    }

    override fun onBackPressed() {
        if (isFragmentBackHandled()){
            expandedFragment.viewModel.resetFilters()
        } else {
            super.onBackPressed()
        }
    }

    // The fragment's view model decides whether it consumes the back press itself.
    private fun isFragmentBackHandled() = true == expandedFragment.viewModel.resetState.value

    private fun finishWithFilters(filters: HashMap<String, Any>) {
        hideKeyboard()
        // Empty filters with a url query skip setResult here and leave the outcome to
        // onBackPressed.
        if (filters.isEmpty() && urlQuery) {
            onBackPressed()
        } else {
            val data = Intent()
            data.putExtra("result", filters)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun finishWithUrl(url: String) {
        hideKeyboard()
        val data = Intent()
        data.putExtra("result", hashMapOf("url" to url))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun finishWithNativeDetail(url: String) {
        hideKeyboard()
        val data = Intent()
        // The action, rather than a result map, marks this result, and the url travels under
        // "detail".
        data.action = "native_detail"
        data.putExtra("detail", url)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    companion object Launcher {
        fun start(activity: Activity, queryData: Map<String, Any>?, broadSearch: String?, closeDetail: Boolean, city: ProvidersCity?) {
            val intent = Intent(activity, FiltersExpandedActivity::class.java)

            queryData?.let {
                // The map is copied into a HashMap because putExtra needs a Serializable value,
                // and the Map interface is not one.
                intent.putExtra("query", HashMap(it))
            }
            intent.putExtra("broad_search", broadSearch)
            intent.putExtra("close_detail", closeDetail)

            intent.putExtra("city", city)

            // The caller receives the result in onActivityResult under this request code.
            activity.startActivityForResult(intent, 22222)
        }
    }
}
