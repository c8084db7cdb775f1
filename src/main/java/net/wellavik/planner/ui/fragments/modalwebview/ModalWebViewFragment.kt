/*
 * Shows a ModalWebView in a full dialog and loads the URL stored in the fragment arguments. Koin
 * injects the bridge name, the banner flag, the log tag and the events store. The bridge is built
 * with two lambdas that lead page messages back into this fragment, whose toast and close handlers
 * fall through to the ModalWebViewHost defaults. The events and dismiss listeners live only in
 * fields set by the factory, so an instance the system re-creates configures its web view with a
 * null events listener.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.libraries.lib_events.interfaces.EventsStore
import net.wellavik.planner.ui.SelectorTheme
import net.wellavik.planner.ui.databinding.ModalWebViewBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Build this through create. The constructor is internal, and the factory puts initialUrl in the
 * arguments, so an instance the system re-creates still has it; the listeners are set only by the
 * factory.
 */
public class ModalWebViewFragment internal constructor() : DialogFragment(),
        ModalWebViewHost {

        /**
         * Non-null only from onCreateView until onDestroyView.
         */
        private var binding: ModalWebViewBinding? = null

        /**
         * Each injected value is resolved lazily on first access. A qualifier with no Koin
         * definition throws at that point, not when the fragment is constructed.
         */
        override val events: EventsStore by inject()
        override val isBannerEnabled: Boolean by inject(named("isNativeInboxRecommendedVendorsBannerEnabled"))
        override val logTag: String by inject(named("javascriptLogTag"))
        private val jsBridgeProxyName: String by inject(named("javascriptProxyName"))

        /**
         * parametersOf passes the two lambdas in this order to the bridge definition. Bridge calls
         * arrive on a WebView background thread, so these lambdas run off the main thread.
         */
        private val jsBridgeProxy: ModalWebViewJsBridge by inject {
                parametersOf(
                        { messageEncoded: String, type: String? -> onShowToast(messageEncoded, type) },
                        { onPageClosed() },
                )
        }

        /**
         * requireArguments throws if no arguments were set. A missing key gives an empty string
         * rather than null.
         */
        private val initialUrl: String get() = requireArguments().getString(INITIAL_URL).orEmpty()
        private var listener: ModalWebViewEvents? = null
        private var dismissListener: ModalWebViewDismissListener? = null

        override fun onCancel(dialog: DialogInterface) {
                super.onCancel(dialog)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setStyle(STYLE_NORMAL, SelectorTheme.ModalWebView)
        }

        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?,
        ): View {
                // attachToParent is false because the dialog fragment attaches the returned root
                // itself.
                return ModalWebViewBinding.inflate(inflater, container, false)
                        .also { binding = it }
                        .root
        }

        override fun onDestroyView() {
                super.onDestroyView()
                // Drops the binding so that the destroyed view and its WebView are no longer
                // referenced.
                binding = null
        }

        override fun onDismiss(dialog: DialogInterface) {
                super.onDismiss(dialog)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // bindWebView reads initialUrl from the arguments. If create did not set them,
                // this throws IllegalStateException.
                binding?.bindWebView()
        }

        /**
         * The bridge lambda reaches this method, and the host default posts the visibility event.
         */
        override fun onPageClosed() {
                super.onPageClosed()
        }

        /**
         * The host default decodes the message and may post a toast.
         */
        override fun onShowToast(messageEncoded: String, type: String?) {
                super.onShowToast(messageEncoded, type)
        }

        /**
         * configure must come before loadUrl so that the bridge object and the clients apply to
         * the initial page.
         */
        private fun ModalWebViewBinding.bindWebView() {
                webView.configure(jsBridgeProxyName, jsBridgeProxy, listener)
                webView.loadUrl(initialUrl)
        }

        /**
         * Called as ModalWebViewFragment.create because the companion object is named Factory.
         */
        public companion object Factory {
                private const val INITIAL_URL = "initialUrl"

                public fun create(
                        url: String,
                        listener: ModalWebViewFragmentListener? = null,
                        eventsListener: ModalWebViewEvents? = null,
                        dismissListener: ModalWebViewDismissListener? = null,
                ): ModalWebViewFragment = ModalWebViewFragment().apply {
                        // Arguments are set here, before the fragment is added, because a fragment
                        // rejects setArguments once its state is saved.
                        setInitialUrl(url)
                        setListener(listener)
                        setEventsListener(eventsListener)
                        setDismissListener(dismissListener)
                }

                private fun ModalWebViewFragment.setInitialUrl(urlString: String) {
                        // A new Bundle replaces any arguments set earlier.
                        arguments = Bundle().apply { putString(INITIAL_URL, urlString) }
                }

                private fun ModalWebViewFragment.setListener(listener: ModalWebViewFragmentListener?) {

                }

                private fun ModalWebViewFragment.setEventsListener(eventsListener: ModalWebViewEvents?) {
                        this.listener = eventsListener
                }

                private fun ModalWebViewFragment.setDismissListener(dismissListener: ModalWebViewDismissListener?) {
                        this.dismissListener = dismissListener
                }
        }

        public interface ModalWebViewFragmentListener

}
