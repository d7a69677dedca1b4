/*
 * Builds the list of seasons for one category, named by the launching intent's "categorie" extra,
 * and opens SaisonActivity for the season the user taps. onCreate picks one of eight hard-coded
 * branches, sets the action bar title, fills that branch's list of Season objects and wraps it in
 * a SeasonAdapter. onListItemClick later reads the tapped item from that same adapter by position,
 * so the order of the add calls is the order the adapter receives. The Up button and the home menu
 * item both just close the activity.
 */
package fr.valsazo.android.application;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.MenuItem;

import fr.valsazo.android.app.adapter.SeasonAdapter;
import fr.valsazo.android.app.model.Season;

import java.util.ArrayList;

/**
 * Everything the list shows comes from the single branch onCreate picks, because setListAdapter is
 * given whatever seasonAdapter holds at the end of that method.
 */
public class ListeSaisonActivity extends SherlockListActivity {

	/**
	 * Each list is created only in its own category's branch, so in any instance at most one of
	 * these eight fields is non-null and the others stay null.
	 */
	private ArrayList franceSeasons;
	private ArrayList britishSeasons;
	private ArrayList europeSeasons;
	private ArrayList internationalSeasons;
	private ArrayList southernSeasons;
	private ArrayList xiiiSeasons;
	private ArrayList otherSeasons;
	private ArrayList asiaSeasons;
	/**
	 * Set in onCreate and read in onListItemClick to find the tapped Season. It stays null when
	 * the intent has no extras or the category matches none of the branches.
	 */
	private SeasonAdapter seasonAdapter;
	private ActionBar actionBar;

	private ListView listView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain a ListView with the id android.R.id.list. The list activity and
		// the next line look it up, and if it is missing, findViewById returns null and the
		// following call throws.
		setContentView(R.layout.activity_liste_saison);
		listView = (ListView) findViewById(android.R.id.list);
		// A transparent cache colour hint stops the list painting a solid colour behind rows while
		// scrolling, so a custom background stays visible.
		listView.setCacheColorHint(Color.TRANSPARENT);

		// Show the Up button in the action bar.
		actionBar = getSupportActionBar();
		// The Up button reaches onOptionsItemSelected as android.R.id.home, and that method
		// finishes the activity.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// getExtras returns null when the intent carries no extras. In that case nothing below
		// runs, the list gets no adapter and the title is left unchanged.
		final Bundle extras = getIntent().getExtras();

		if (extras != null) {

			// The extra is compared with equals against the literal keys cat1 to cat8. Each branch
			// tests a different key, so the order of the else-if chain does not change which
			// branch runs.
			final String categorie = extras.getString("categorie");

			// For cat1 there are ten seasons, all senior and all with playoffs. Only the first
			// three are featured, and group counts go from 1 up to 8 for Fédérale 2 and Fédérale
			// 2B.
			if (categorie.equals("cat1")) {
				getSupportActionBar().setTitle("France");
				franceSeasons = new ArrayList();
				// Every season in every branch is built the same way: a code, a display name, type
				// 1, then the featured, senior, playoff and group-count values. Only the code,
				// name and those last four values differ between entries.
				Season topFourteen = new Season();
				topFourteen.setCode("C");
				topFourteen.setName("Top 14");
				topFourteen.setType(1);
				topFourteen.setFeatured(true);
				topFourteen.setSenior(true);
				topFourteen.setHasPlayoffs(true);
				topFourteen.setGroupCount(1);
				franceSeasons.add(topFourteen);
				Season proD2 = new Season();
				proD2.setCode("C3");
				proD2.setName("Pro D2");
				proD2.setType(1);
				proD2.setFeatured(true);
				proD2.setSenior(true);
				proD2.setHasPlayoffs(true);
				proD2.setGroupCount(1);
				franceSeasons.add(proD2);
				Season federale1 = new Season();
				federale1.setCode("C7");
				federale1.setName("Fédérale 1");
				federale1.setType(1);
				federale1.setFeatured(true);
				federale1.setSenior(true);
				federale1.setHasPlayoffs(true);
				federale1.setGroupCount(4);
				franceSeasons.add(federale1);
				Season federale2 = new Season();
				federale2.setCode("C11");
				federale2.setName("Fédérale 2");
				federale2.setType(1);
				// From this entry to the end of the cat1 list, no season is featured.
				federale2.setFeatured(false);
				federale2.setSenior(true);
				federale2.setHasPlayoffs(true);
				federale2.setGroupCount(8);
				franceSeasons.add(federale2);
				// The variables espoirs1b and espoirs2b hold the Fédérale 1B and Fédérale 2B
				// entries. The season named Espoirs is the C13 entry further down.
				Season espoirs1b = new Season();
				espoirs1b.setCode("C39");
				espoirs1b.setName("Fédérale 1B");
				espoirs1b.setType(1);
				espoirs1b.setFeatured(false);
				espoirs1b.setSenior(true);
				espoirs1b.setHasPlayoffs(true);
				espoirs1b.setGroupCount(4);
				franceSeasons.add(espoirs1b);
				Season espoirs2b = new Season();
				espoirs2b.setCode("C40");
				espoirs2b.setName("Fédérale 2B");
				espoirs2b.setType(1);
				espoirs2b.setFeatured(false);
				espoirs2b.setSenior(true);
				espoirs2b.setHasPlayoffs(true);
				espoirs2b.setGroupCount(8);
				franceSeasons.add(espoirs2b);
				Season feminine = new Season();
				feminine.setCode("C18");
				feminine.setName("Féminine");
				feminine.setType(1);
				feminine.setFeatured(false);
				feminine.setSenior(true);
				feminine.setHasPlayoffs(true);
				feminine.setGroupCount(1);
				franceSeasons.add(feminine);
				Season espoirs = new Season();
				espoirs.setCode("C13");
				espoirs.setName("Espoirs");
				espoirs.setType(1);
				espoirs.setFeatured(false);
				espoirs.setSenior(true);
				espoirs.setHasPlayoffs(true);
				espoirs.setGroupCount(3);
				franceSeasons.add(espoirs);
				Season reichelA = new Season();
				reichelA.setCode("C14");
				reichelA.setName("Reichel A");
				reichelA.setType(1);
				reichelA.setFeatured(false);
				reichelA.setSenior(true);
				reichelA.setHasPlayoffs(true);
				reichelA.setGroupCount(5);
				franceSeasons.add(reichelA);
				Season crabosA = new Season();
				crabosA.setCode("C15");
				crabosA.setName("Crabos A");
				crabosA.setType(1);
				crabosA.setFeatured(false);
				crabosA.setSenior(true);
				crabosA.setHasPlayoffs(true);
				crabosA.setGroupCount(5);
				franceSeasons.add(crabosA);
				seasonAdapter = new SeasonAdapter(
						ListeSaisonActivity.this, franceSeasons);
			} else if (categorie.equals("cat2")) {
				// For cat2 there are eight seasons, all senior with playoffs. The first four are
				// featured, and the entry coded F2 is the only one with more than one group (4).
				getSupportActionBar().setTitle("Angleterre - Celtes");
				britishSeasons = new ArrayList();
				Season c4 = new Season();
				c4.setCode("C4");
				c4.setName("Angleterre");
				c4.setType(1);
				c4.setFeatured(true);
				c4.setSenior(true);
				c4.setHasPlayoffs(true);
				c4.setGroupCount(1);
				britishSeasons.add(c4);
				Season c8 = new Season();
				c8.setCode("C8");
				c8.setName("Ligue celtique");
				c8.setType(1);
				c8.setFeatured(true);
				c8.setSenior(true);
				c8.setHasPlayoffs(true);
				c8.setGroupCount(1);
				britishSeasons.add(c8);
				Season f2 = new Season();
				f2.setCode("F2");
				f2.setName("Coupe Anglo-Galloise");
				f2.setType(1);
				f2.setFeatured(true);
				f2.setSenior(true);
				f2.setHasPlayoffs(true);
				f2.setGroupCount(4);
				britishSeasons.add(f2);
				Season c20 = new Season();
				c20.setCode("C20");
				c20.setName("D2 Angleterre");
				c20.setType(1);
				c20.setFeatured(true);
				c20.setSenior(true);
				c20.setHasPlayoffs(true);
				c20.setGroupCount(1);
				britishSeasons.add(c20);
				Season c25 = new Season();
				c25.setCode("C25");
				c25.setName("D3 Angleterre");
				c25.setType(1);
				c25.setFeatured(false);
				c25.setSenior(true);
				c25.setHasPlayoffs(true);
				c25.setGroupCount(1);
				britishSeasons.add(c25);
				Season c23 = new Season();
				c23.setCode("C23");
				c23.setName("Pays de galles");
				c23.setType(1);
				c23.setFeatured(false);
				c23.setSenior(true);
				c23.setHasPlayoffs(true);
				c23.setGroupCount(1);
				britishSeasons.add(c23);
				Season c24 = new Season();
				c24.setCode("C24");
				c24.setName("Irlande");
				c24.setType(1);
				c24.setFeatured(false);
				c24.setSenior(true);
				c24.setHasPlayoffs(true);
				c24.setGroupCount(1);
				britishSeasons.add(c24);
				Season c22 = new Season();
				c22.setCode("C22");
				c22.setName("Ecosse");
				c22.setType(1);
				c22.setFeatured(false);
				c22.setSenior(true);
				c22.setHasPlayoffs(true);
				c22.setGroupCount(1);
				britishSeasons.add(c22);
				seasonAdapter = new SeasonAdapter(
						ListeSaisonActivity.this, britishSeasons);
			} else if (categorie.equals("cat7")) {
				// For cat7 there are three seasons with one group each, and only the first is
				// featured. This branch comes between cat2 and cat3 in the chain, which has no
				// effect on matching.
				getSupportActionBar().setTitle("Autres compétitions");
				otherSeasons = new ArrayList();
				Season c5 = new Season();
				c5.setCode("C5");
				c5.setName("Italie");
				c5.setType(1);
				c5.setFeatured(true);
				c5.setSenior(true);
				c5.setHasPlayoffs(true);
				c5.setGroupCount(1);
				otherSeasons.add(c5);
				Season c50 = new Season();
				c50.setCode("C50");
				c50.setName("Russie");
				c50.setType(1);
				c50.setFeatured(false);
				c50.setSenior(true);
				c50.setHasPlayoffs(true);
				c50.setGroupCount(1);
				otherSeasons.add(c50);
				Season c51 = new Season();
				c51.setCode("C51");
				c51.setName("Roumanie");
				c51.setType(1);
				c51.setFeatured(false);
				c51.setSenior(true);
				c51.setHasPlayoffs(true);
				c51.setGroupCount(1);
				otherSeasons.add(c51);
				seasonAdapter = new SeasonAdapter(
						ListeSaisonActivity.this, otherSeasons);
			} else if (categorie.equals("cat3")) {
				// For cat3 there are two featured seasons with playoffs, with 6 and 5 groups.
				getSupportActionBar().setTitle("Coupe d'europe");
				europeSeasons = new ArrayList();
				Season h = new Season();
				h.setCode("H");
				h.setName("Heineken Cup");
				h.setType(1);
				h.setFeatured(true);
				h.setSenior(true);
				h.setHasPlayoffs(true);
				h.setGroupCount(6);
				europeSeasons.add(h);
				Season h2 = new Season();
				h2.setCode("H2");
				h2.setName("Challenge Européen");
				h2.setType(1);
				h2.setFeatured(true);
				h2.setSenior(true);
				h2.setHasPlayoffs(true);
				h2.setGroupCount(5);
				europeSeasons.add(h2);
				seasonAdapter = new SeasonAdapter(
						ListeSaisonActivity.this, europeSeasons);
			} else if (categorie.equals("cat4")) {
				// For cat4 there are twelve seasons, all featured and all with a single group.
				// Only I2, I10 and I11 have playoffs, and only I15, I10 and I11 are not senior.
				getSupportActionBar().setTitle("International");
				internationalSeasons = new ArrayList();
				Season i3 = new Season();
				i3.setCode("I3");
				i3.setName("Rugby Championship");
				i3.setType(1);
				i3.setFeatured(true);
				i3.setSenior(true);
				i3.setHasPlayoffs(false);
				i3.setGroupCount(1);
				internationalSeasons.add(i3);
				Season i1 = new Season();
				i1.setCode("I1");
				i1.setName("6 Nations");
				i1.setType(1);
				i1.setFeatured(true);
				i1.setSenior(true);
				i1.setHasPlayoffs(false);
				i1.setGroupCount(1);
				internationalSeasons.add(i1);
				Season i15 = new Season();
				i15.setCode("I15");
				i15.setName("6 Nations -20 ans");
				i15.setType(1);
				i15.setFeatured(true);
				i15.setSenior(false);
				i15.setHasPlayoffs(false);
				i15.setGroupCount(1);
				internationalSeasons.add(i15);
				Season i4 = new Season();
				i4.setCode("I4");
				i4.setName("6 Nations B");
				i4.setType(1);
				i4.setFeatured(true);
				i4.setSenior(true);
				i4.setHasPlayoffs(false);
				i4.setGroupCount(1);
				internationalSeasons.add(i4);
				Season i20 = new Season();
				i20.setCode("I20");
				i20.setName("6 Nations C");
				i20.setType(1);
				i20.setFeatured(true);
				i20.setSenior(true);
				i20.setHasPlayoffs(false);
				i20.setGroupCount(1);
				internationalSeasons.add(i20);
				Season i2 = new Season();
				i2.setCode("I2");
				i2.setName("Coupe du monde");
				i2.setType(1);
				i2.setFeatured(true);
				i2.setSenior(true);
				i2.setHasPlayoffs(true);
				i2.setGroupCount(1);
				internationalSeasons.add(i2);
				Season i10 = new Season();
				i10.setCode("I10");
				i10.setName("Coupe du monde junior");
				i10.setType(1);
				i10.setFeatured(true);
				i10.setSenior(false);
				i10.setHasPlayoffs(true);
				i10.setGroupCount(1);
				internationalSeasons.add(i10);
				Season i11 = new Season();
				i11.setCode("I11");
				i11.setName("Trophée Junior Mondiale");
				i11.setType(1);
				i11.setFeatured(true);
				i11.setSenior(false);
				i11.setHasPlayoffs(true);
				i11.setGroupCount(1);
				internationalSeasons.add(i11);
				Season i9 = new Season();
				i9.setCode("I9");
				i9.setName("Pacific Nations Cup");
				i9.setType(1);
				i9.setFeatured(true);
				i9.setSenior(true);
				i9.setHasPlayoffs(false);
				i9.setGroupCount(1);
				internationalSeasons.add(i9);
				Season i16 = new Season();
				i16.setCode("I16");
				i16.setName("Coupe des nations");
				i16.setType(1);
				i16.setFeatured(true);
				i16.setSenior(true);
				i16.setHasPlayoffs(false);
				i16.setGroupCount(1);
				internationalSeasons.add(i16);
				Season i12 = new Season();
				i12.setCode("I12");
				i12.setName("5 nations Asie");
				i12.setType(1);
				i12.setFeatured(true);
				i12.setSenior(true);
				i12.setHasPlayoffs(false);
				i12.setGroupCount(1);
				internationalSeasons.add(i12);
				Season i24 = new Season();
				i24.setCode("I24");
				i24.setName("Tbilissi Cup");
				i24.setType(1);
				i24.setFeatured(true);
				i24.setSenior(true);
				i24.setHasPlayoffs(false);
				i24.setGroupCount(1);
				internationalSeasons.add(i24);
				seasonAdapter = new SeasonAdapter(
						ListeSaisonActivity.this, internationalSeasons);
			} else if (categorie.equals("cat5")) {
				// For cat5 there are six seasons, all featured, senior and with playoffs. Only the
				// C9 entry has more than one group (2).
				getSupportActionBar().setTitle("Hémisphère Sud");
				southernSeasons = new ArrayList();
				Season c6 = new Season();
				c6.setCode("C6");
				c6.setName("Super Rugby");
				c6.setType(1);
				c6.setFeatured(true);
				c6.setSenior(true);
				c6.setHasPlayoffs(true);
				c6.setGroupCount(1);
				southernSeasons.add(c6);
				Season c9 = new Season();
				c9.setCode("C9");
				c9.setName("ITM Cup");
				c9.setType(1);
				c9.setFeatured(true);
				c9.setSenior(true);
				c9.setHasPlayoffs(true);
				c9.setGroupCount(2);
				southernSeasons.add(c9);
				Season c10 = new Season();
				c10.setCode("C10");
				c10.setName("Currie Cup");
				c10.setType(1);
				c10.setFeatured(true);
				c10.setSenior(true);
				c10.setHasPlayoffs(true);
				c10.setGroupCount(1);
				southernSeasons.add(c10);
				Season c48 = new Season();
				c48.setCode("C48");
				c48.setName("Currie Cup First Div");
				c48.setType(1);
				c48.setFeatured(true);
				c48.setSenior(true);
				c48.setHasPlayoffs(true);
				c48.setGroupCount(1);
				southernSeasons.add(c48);
				Season c26 = new Season();
				c26.setCode("C26");
				c26.setName("Vodacom Cup");
				c26.setType(1);
				c26.setFeatured(true);
				c26.setSenior(true);
				c26.setHasPlayoffs(true);
				c26.setGroupCount(1);
				southernSeasons.add(c26);
				Season c52 = new Season();
				c52.setCode("C52");
				c52.setName("NSW Shute Shield");
				c52.setType(1);
				c52.setFeatured(true);
				c52.setSenior(true);
				c52.setHasPlayoffs(true);
				c52.setGroupCount(1);
				southernSeasons.add(c52);
				seasonAdapter = new SeasonAdapter(ListeSaisonActivity.this,
						southernSeasons);
			} else if (categorie.equals("cat6")) {
				getSupportActionBar().setTitle("XIII");
				xiiiSeasons = new ArrayList();
				Season c17 = new Season();
				c17.setCode("C17");
				c17.setName("Super League");
				c17.setType(1);
				c17.setFeatured(true);
				c17.setSenior(true);
				c17.setHasPlayoffs(true);
				c17.setGroupCount(1);
				xiiiSeasons.add(c17);
				Season c27 = new Season();
				c27.setCode("C27");
				c27.setName("NRL");
				c27.setType(1);
				c27.setFeatured(true);
				c27.setSenior(true);
				c27.setHasPlayoffs(true);
				c27.setGroupCount(1);
				xiiiSeasons.add(c27);
				Season c38 = new Season();
				c38.setCode("C38");
				c38.setName("Co-operative Championship");
				c38.setType(1);
				c38.setFeatured(false);
				c38.setSenior(true);
				c38.setHasPlayoffs(true);
				c38.setGroupCount(1);
				xiiiSeasons.add(c38);
				Season i18 = new Season();
				i18.setCode("I18");
				i18.setName("Four Nations");
				i18.setType(1);
				i18.setFeatured(true);
				i18.setSenior(true);
				i18.setHasPlayoffs(false);
				i18.setGroupCount(1);
				xiiiSeasons.add(i18);
				Season c12 = new Season();
				c12.setCode("C12");
				c12.setName("Elite France");
				c12.setType(1);
				c12.setFeatured(true);
				c12.setSenior(true);
				c12.setHasPlayoffs(true);
				c12.setGroupCount(1);
				xiiiSeasons.add(c12);
				seasonAdapter = new SeasonAdapter(ListeSaisonActivity.this,
						xiiiSeasons);
			} else if (categorie.equals("cat8")) {
				// For cat8 there is a single season, so the list has one row.
				getSupportActionBar().setTitle("Asie");
				asiaSeasons = new ArrayList();
				Season c21 = new Season();
				c21.setCode("C21");
				c21.setName("Japon");
				c21.setType(1);
				c21.setFeatured(true);
				c21.setSenior(true);
				c21.setHasPlayoffs(true);
				c21.setGroupCount(1);
				asiaSeasons.add(c21);
				seasonAdapter = new SeasonAdapter(ListeSaisonActivity.this,
						asiaSeasons);
			}
			// This call runs for every category value once extras exist, so an unmatched category
			// passes a null adapter and the list shows nothing.
			setListAdapter(seasonAdapter);

		}
	}

	/**
	 * Ouvre la saison choisie dans SaisonActivity
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// aller vers l'activity SaisonActivity
		Intent intent = new Intent(ListeSaisonActivity.this,
				SaisonActivity.class);
		// The click position is used directly as the adapter index, so it depends on the add order
		// in onCreate. The chosen Season is sent to SaisonActivity as an intent extra under the
		// key "season".
		intent.putExtra("season", (Season) seasonAdapter.getItem(position));
		startActivity(intent);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled here. Returning true marks it as consumed, and every other
		// item goes to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
