/*
 * Gives typed access to the city search screen: a CoordinatorLayout root with an app bar, toolbar,
 * search field, results list, progress bar and empty-state view. inflate creates the view tree
 * from CitySearchLayouts.activityLayout and passes it to bind. bind resolves all six children by
 * id and builds the binding. A missing child ends in an exception rather than a partly filled
 * object, so every field of a returned binding is non-null.
 */
package net.wellavik.planner.features.city_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.features.city_search.CitySearchLayouts;
import net.wellavik.planner.features.city_search.CitySearchViewIds;

public final class CitySearchBinding implements ViewBinding {
	public final CoordinatorLayout root;

	public final AppBarLayout appBar;

	public final AppCompatEditText searchInput;

	public final RecyclerView resultsList;

	public final ProgressBar progressBar;

	public final View emptyView;

	public final MaterialToolbar toolbar;

	public CitySearchBinding(
			final CoordinatorLayout root,
			final AppBarLayout appBar,
			final AppCompatEditText searchInput,
			final RecyclerView resultsList,
			final ProgressBar progressBar,
			final View emptyView,
			final MaterialToolbar toolbar) {
		this.root = root;
		this.appBar = appBar;
		this.searchInput = searchInput;
		this.resultsList = resultsList;
		this.progressBar = progressBar;
		this.emptyView = emptyView;
		this.toolbar = toolbar;
	}

	@Override
	public CoordinatorLayout getRoot() {
		return root;
	}

	/**
	 * Lookups run in a fixed order from appBar to toolbar, each nested inside the previous
	 * success. id is reassigned before each lookup, so on failure it names the first missing view.
	 * For example, if appBar, searchInput and resultsList resolve but progressBar does not, id
	 * still holds CitySearchViewIds.progressBar when the exception is built.
	 */
	public static CitySearchBinding bind(final View rootView) {
		int id = CitySearchViewIds.appBar;
		AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
		if (appBar != null) {
			id = CitySearchViewIds.searchInput;
			AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
			if (searchInput != null) {
				id = CitySearchViewIds.resultsList;
				RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
				if (resultsList != null) {
					id = CitySearchViewIds.progressBar;
					ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
					if (progressBar != null) {
						id = CitySearchViewIds.emptyView;
						View emptyView = ViewBindings.findChildViewById(rootView, id);
						if (emptyView != null) {
							id = CitySearchViewIds.toolbar;
							MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
							if (toolbar != null) {
								return new CitySearchBinding((CoordinatorLayout) rootView, appBar, searchInput, resultsList, progressBar, emptyView, toolbar);
							}
						}
					}
				}
			}
		}

		// getResourceName itself throws Resources.NotFoundException if the id has no name in these
		// resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CitySearchBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToRoot) {
		// Inflated unattached so the returned view is this screen's root and not parent; parent
		// must be non-null when attachToRoot is true.
		View root = inflater.inflate(CitySearchLayouts.activityLayout, parent, false);
		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}
}
