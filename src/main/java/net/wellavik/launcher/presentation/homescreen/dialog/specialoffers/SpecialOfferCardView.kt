/*
 * A ConstraintLayout that inflates the special offer card layout into itself and exposes the
 * generated binding. Data binding can then pass an Offer to the card through the getOffer
 * attribute.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import net.wellavik.launcher.presentation.BindingVariables
import net.wellavik.launcher.presentation.databinding.SpecialOfferCardBinding
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer

class SpecialOfferCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    //DataBinding
    val bindings: SpecialOfferCardBinding =
        SpecialOfferCardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    companion object {
            @JvmStatic
            @BindingAdapter("getOffer")
            fun bind(view: SpecialOfferCardView, specialOffer: Offer?) {
                // The offer, or null, is stored in the binding's offer variable, and nothing else
                // is done here.
                view.bindings.setVariable(BindingVariables.offer, specialOffer)
            }
    }
 }
