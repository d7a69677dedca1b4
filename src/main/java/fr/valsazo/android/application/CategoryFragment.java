/*
 * Builds the fixed list of competition categories in code, shows it through CompetitionAdapter and
 * opens the season list for the tapped category.
 */
package fr.valsazo.android.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;

import fr.valsazo.android.app.adapter.CompetitionAdapter;
import fr.valsazo.android.app.model.Competition;

import java.util.ArrayList;

/**
 * Les catégories de compétitions ; chacune ouvre ListeSaisonActivity avec son code.
 */
public final class CategoryFragment extends SherlockListFragment {

	/** Titres des catégories "cat1" à "cat8", comme ListeSaisonActivity les affiche. */
	private static final String[] TITLES = { "France", "Angleterre - Celtes", "Coupe d'europe",
			"International", "Hémisphère Sud", "XIII", "Autres compétitions", "Asie" };

	private ArrayList categories;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		categories = new ArrayList();
		for (int i = 0; i < TITLES.length; i++) {
			Competition category = new Competition();
			// Codes run from "cat1" to "cat8". The location reuses the code, so CompetitionAdapter
			// looks for a "logo_catN" drawable, and the round holds the number shown on the row.
			category.setCode("cat" + (i + 1));
			category.setName(TITLES[i]);
			category.setRound(i + 1);
			category.setLocation(category.getCode());
			categories.add(category);
		}
		setListAdapter(new CompetitionAdapter(getActivity(), categories));
		Utils.setTracker(getActivity(), "/Competitions");
	}

	@Override
	public final void onListItemClick(ListView parent, View v, int position, long id) {
		Intent intent = new Intent(getActivity(), ListeSaisonActivity.class);
		// The adapter wraps this same list, so the clicked position indexes it directly; the
		// season screen gets the code under the "categorie" key.
		intent.putExtra("categorie", ((Competition) categories.get(position)).getCode());
		startActivity(intent);
	}
}
