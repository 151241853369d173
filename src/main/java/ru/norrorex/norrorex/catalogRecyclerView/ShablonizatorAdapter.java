/*
 * Renders a list of CatalogJsonResponse rows in a RecyclerView by passing every adapter call to an
 * AdapterDelegatesManager, which picks a delegate for each row from the item's type string.
 * setResponseForAdapter must run before the RecyclerView queries the adapter, because it sets both
 * items and delegatesManager and every override dereferences them. Each call builds a fresh set of
 * sixteen delegates and wires the shared map and the click, amount and SBP callbacks into the
 * delegates that take them. Binding then passes the same items list and position straight to the
 * chosen delegate.
 */
package ru.norrorex.norrorex.catalogRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.catalogRecyclerView.adapters.AmountAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.ButtonAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.CategoryAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.NorrorexAmountAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.EmptyAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.PhoneAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.PhonePamAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.PhoneSbpA1AdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.SearchPostavshik14AdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.SpinnerAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.SpinnerDayMonthYearAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInput12InfoRequestDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInput13AdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInputAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInputSbpBankRecepientAdapterDelegate;
import ru.norrorex.norrorex.catalogRecyclerView.adapters.TextInsertAdapterDelegate;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;

public class ShablonizatorAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the caller's list by reference. It is null until setResponseForAdapter runs, and later
	 * edits to the caller's list change what the adapter reports.
	 */
	private List<CatalogJsonResponse> items;
	/**
	 * Rebuilt on each setResponseForAdapter call, with view types numbered in registration order.
	 */
	private AdapterDelegatesManager<List<CatalogJsonResponse>> delegatesManager;

	/**
	 * Does not notify the RecyclerView itself, so a caller swapping data on an attached list must
	 * trigger a refresh separately. The Amount, Button and Category delegates keep the map and
	 * callbacks in static fields, so the most recent call replaces them for every instance of
	 * those classes.
	 */
	public void setResponseForAdapter(List<CatalogJsonResponse> items, ClickListener listener, Map<String, String> map, ForButtonUpdate forButtonUpdate, SbpA2Received sbpA2Received) {
		this.items = items;
		CategoryAdapterDelegate categoryAdapterDelegate = new CategoryAdapterDelegate();
		categoryAdapterDelegate.setOnItemClickListener(listener);

		TextInputAdapterDelegate textInputAdapterDelegate = new TextInputAdapterDelegate();
		// One map instance goes to every delegate that accepts one, so a value one row writes is
		// visible to the other rows. For example, ButtonAdapterDelegate stores "type" in it.
		textInputAdapterDelegate.setArrayList(map);

		TextInputSbpBankRecepientAdapterDelegate textInputSbpBankRecepientAdapterDelegate = new TextInputSbpBankRecepientAdapterDelegate();
		textInputSbpBankRecepientAdapterDelegate.setArrayList(map);

		SpinnerAdapterDelegate spinnerAdapterDelegate = new SpinnerAdapterDelegate();
		spinnerAdapterDelegate.setArrayList(map);

		ButtonAdapterDelegate buttonAdapterDelegate = new ButtonAdapterDelegate();
		buttonAdapterDelegate.setOnItemClickListener(listener);
		buttonAdapterDelegate.setArrayList(map);

		PhoneAdapterDelegate phoneAdapterDelegate = new PhoneAdapterDelegate();
		phoneAdapterDelegate.setArrayList(map);

		PhonePamAdapterDelegate phonePamAdapterDelegate = new PhonePamAdapterDelegate();
		phonePamAdapterDelegate.setArrayList(map);

		PhoneSbpA1AdapterDelegate phoneSbpA1AdapterDelegate = new PhoneSbpA1AdapterDelegate();
		phoneSbpA1AdapterDelegate.setArrayList(map);
		phoneSbpA1AdapterDelegate.setSbpA2Received(sbpA2Received);

		// Its setArrayList below also resets AmountViewHolder's static minimum and maximum amounts
		// to 0 and 60000000 for this form.
		AmountAdapterDelegate amountAdapterDelegate = new AmountAdapterDelegate();
		amountAdapterDelegate.setArrayList(map);
		amountAdapterDelegate.setForButton(forButtonUpdate);

		// Receives neither the map nor any callback.
		SpinnerDayMonthYearAdapterDelegate spinnerDayMonthYearAdapterDelegate = new SpinnerDayMonthYearAdapterDelegate();

		// The manager numbers view types in the order delegates are added. For each position it
		// returns the first delegate whose isForViewType accepts the item, so order decides the
		// winner if two accept the same type.
		delegatesManager = new AdapterDelegatesManager<>();
		delegatesManager.addDelegate(categoryAdapterDelegate);
		delegatesManager.addDelegate(textInputAdapterDelegate);
		delegatesManager.addDelegate(textInputSbpBankRecepientAdapterDelegate);
		delegatesManager.addDelegate(new TextInput12InfoRequestDelegate());
		delegatesManager.addDelegate(new TextInput13AdapterDelegate());
		delegatesManager.addDelegate(new SearchPostavshik14AdapterDelegate());
		delegatesManager.addDelegate(spinnerAdapterDelegate);
		delegatesManager.addDelegate(buttonAdapterDelegate);
		delegatesManager.addDelegate(new TextInsertAdapterDelegate());
		delegatesManager.addDelegate(new NorrorexAmountAdapterDelegate());
		delegatesManager.addDelegate(phoneAdapterDelegate);
		delegatesManager.addDelegate(phonePamAdapterDelegate);
		delegatesManager.addDelegate(phoneSbpA1AdapterDelegate);
		delegatesManager.addDelegate(amountAdapterDelegate);
		delegatesManager.addDelegate(spinnerDayMonthYearAdapterDelegate);
		// Registered last as the catch-all. It accepts only type strings outside its known list,
		// so "99" gets the unsupported-row layout while "5" is left to ButtonAdapterDelegate.
		delegatesManager.addDelegate(new EmptyAdapterDelegate());
	}

	@Override
	public int getItemCount() {
		// Throws NullPointerException if called before setResponseForAdapter has set items.
		return items.size();
	}
	@Override
	public int getItemViewType(int position) {
		// Returns the index of the first registered delegate that accepts items.get(position).
		return delegatesManager.getItemViewType(items, position);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Both bind overloads end in the delegate's four-argument onBindViewHolder; this one
		// supplies no payloads of its own.
		delegatesManager.onBindViewHolder(items, position, holder);
	}
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
		// Passes RecyclerView's payload list through unchanged. The Amount, Button, Category and
		// NorrorexAmount delegates ignore it and rebind fully.
		delegatesManager.onBindViewHolder(items, position, holder, payloads);
	}


}
