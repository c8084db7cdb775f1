/*
 * Renders the special-offer dialog from one SpecialOfferViewModel exposing five LiveData values:
 * two offers, two ticked flags and the view-all title. setVariable stores the view model and marks
 * 0x20; a change in an observed value marks its slot bit, and either way a rebind is requested.
 * executeBindings rewrites both cards, their ticks and the button title on every pass, but sets
 * click listeners only when 0x20 was marked.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferCardView;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferCardViewExtensionsKt;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

/**
 * Data-binding form of dialog_special_offer (SpecialOffersDialogBinding is its view binding): the dialog's
 * view model fills the two offer cards (a card shows only with its offer, ticked as its flag says) and the
 * view-all button's title; a card's tap ticks it, the buttons send the ticked offers, close and view all.
 */
public class DialogSpecialOfferBinding extends ViewDataBinding {

    public final ImageView closeButton;
    public final SpecialOfferCardView firstOffer;
    public final SpecialOfferCardView secondOffer;
    public final Button sendButton;
    public final Button viewAllButton;

    /**
     * Stays null until setVariable receives the specialOfferViewModel id; until then
     * executeBindings binds nothing.
     */
    private SpecialOfferViewModel viewModel;

    // One bit per observed LiveData slot (0 to 4); 0x20 marks a new view model or a full rebind.
    private long dirtyFlags = 0x20L;

    public DialogSpecialOfferBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of LiveData slots (0 to 4) registered in executeBindings.
        super(bindingComponent, root, 5);
        // Views are found by id, not by tags, so a missing id leaves its field null with no error
        // at this point.
        this.closeButton = root.findViewById(R.id.closeButton);
        this.firstOffer = root.findViewById(R.id.first_offer);
        this.secondOffer = root.findViewById(R.id.second_offer);
        this.sendButton = root.findViewById(R.id.send_offers_button);
        this.viewAllButton = root.findViewById(R.id.view_all_button);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marking 0x20 also makes the next pass reattach every click listener.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot numbers follow executeBindings, so a change to the secondary ticked flag (slot
            // 3) sets 0x8.
            dirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes ViewDataBinding schedule a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this id stores anything and requests a rebind.
        if (BindingVariables.specialOfferViewModel == variableId) {
            viewModel = (SpecialOfferViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            requestRebind();
            return true;
        }
        // offersVm is bound too; nothing in the layout reads it
        return BindingVariables.offersVm == variableId;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SpecialOfferViewModel vm = viewModel;
        // Without a view model the cleared flags are dropped, so nothing shows until a view model
        // is set.
        if (vm == null) return;
        // Re-registering each pass follows the LiveData objects the view model returns now.
        updateLiveDataRegistration(0, vm.getFirstOffer());
        updateLiveDataRegistration(1, vm.getSecondOffer());
        updateLiveDataRegistration(2, vm.getPrimaryChecked());
        updateLiveDataRegistration(3, vm.getSecondaryChecked());
        updateLiveDataRegistration(4, vm.getViewAllTitle());
        Offer first = vm.getFirstOffer().getValue();
        Offer second = vm.getSecondOffer().getValue();
        String viewAllTitle = vm.getViewAllTitle().getValue();
        SpecialOfferCardView.bind(firstOffer, first);
        SpecialOfferCardView.bind(secondOffer, second);
        // A card whose offer is null is still bound with null and then set to GONE.
        firstOffer.setVisibility(first != null ? View.VISIBLE : View.GONE);
        secondOffer.setVisibility(second != null ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null flag as not ticked.
        SpecialOfferCardViewExtensionsKt.setSelectedState(firstOffer, Boolean.TRUE.equals(vm.getPrimaryChecked().getValue()));
        SpecialOfferCardViewExtensionsKt.setSelectedState(secondOffer, Boolean.TRUE.equals(vm.getSecondaryChecked().getValue()));
        viewAllButton.setText(viewAllTitle);
        // A null or empty title, for example "", hides the button; any other text shows it.
        viewAllButton.setVisibility(viewAllTitle == null || viewAllTitle.isEmpty() ? View.GONE : View.VISIBLE);
        // Only a new view model or invalidateAll sets 0x20, so listeners are not rebuilt when
        // offers or flags change.
        if ((flags & 0x20L) != 0) {
            // Each listener reads the offer again at tap time, so it toggles the offer the card
            // shows then; true marks the first card and false the second.
            firstOffer.setOnClickListener(v -> vm.toggleOffer(vm.getFirstOffer().getValue().getId(), true));
            secondOffer.setOnClickListener(v -> vm.toggleOffer(vm.getSecondOffer().getValue().getId(), false));
            sendButton.setOnClickListener(v -> vm.submitSelection());
            closeButton.setOnClickListener(v -> vm.trackCloseClick());
            viewAllButton.setOnClickListener(v -> vm.trackViewDialogClick());
        }
    }
}
