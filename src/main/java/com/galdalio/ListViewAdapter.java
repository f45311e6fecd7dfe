/*
 * Feeds a searchable list of mixed content items to an Android list view and sends a tap on any
 * row to the screen for that item's kind. The constructor sorts the caller's list and keeps a copy
 * as the master set. filter rebuilds the caller's list from that copy, putting prefix matches
 * first, and tells the view to redraw, so the adapter and its owner share one live list. getView
 * binds a row's icon, id, title and type code, and installs a click handler. That handler hides
 * the keyboard, asks the drug index manager to create its database, then branches on the type
 * code. Drug, poisoning and calculator items open without a network check; disease, vaccine,
 * equipment, conference, video and journal items need a connected network and otherwise show a
 * short notice.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over a list that the caller owns. Positions index straight into searchlist, so getCount,
 * getItem and getView all read whatever the last filter call left there, and the caller sees the
 * same changes because it holds the same list object.
 */
public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	/* LayoutInflater */
	LayoutInflater inflater;
	/* Search and verify list */
	private List<SearchAppObject> searchlist;
	/**
	 * Master copy of every item, filled once in the constructor after sorting. filter only reads
	 * it, so it keeps the full set while searchlist shrinks and grows with each query.
	 */
	private ArrayList<SearchAppObject> arraylist;
	/**
	 * Scratch bucket for titles that start with the query. It is cleared at the start of each
	 * filter call and appended to searchlist before the second bucket, which is what puts prefix
	 * matches on top.
	 */
	private List<SearchAppObject> speedsearchlist1 = null;
	/**
	 * Scratch bucket for titles that contain the query but do not start with it. Its contents are
	 * appended after the prefix bucket in each filter call and are cleared before the next one.
	 */
	private List<SearchAppObject> speedsearchlist2 = null;
	/* Parent view used to hide the keyboard */
	View keyview = null;

	/**
	 * Sorts the caller's list in place, then copies the sorted order into arraylist. The list
	 * object itself is kept as searchlist, so later filter calls clear and refill the very list
	 * the caller passed in, not a private copy.
	 */
	public ListViewAdapter(Context context, List<SearchAppObject> searchlist) {
		mContext = context;
		this.searchlist = searchlist;
		// Both buckets exist from construction on, so filter can clear them on its first call
		// without a null check.
		speedsearchlist1 = new ArrayList<SearchAppObject>();
		speedsearchlist2 = new ArrayList<SearchAppObject>();
		// The inflater is built once from the adapter's context and reused by getView for each new
		// row it has to create.
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<SearchAppObject>();
		// Sorting runs before the copy below so that the master list, and therefore the order
		// inside each filter bucket, follows the order defined by SearchAppObject.compare.
		Collections.sort(searchlist, new Comparator<SearchAppObject>() {
			public int compare(SearchAppObject one, SearchAppObject other) {
				return one.compare(other);
			}
		});
		this.arraylist.addAll(searchlist);
	}

	/**
	 * Caches the image and three text views of one row, so a recycled row skips the findViewById
	 * lookups. One holder is attached to each inflated row through its tag.
	 */
	public class ViewHolder {
		ImageView calimg;
		TextView typename, typeid, cattype;
	}

	@Override
	public int getCount() {
		// Counts only the current filtered list. After an empty query, or a query that matches
		// nothing, the list view shows no rows.
		return searchlist.size();
	}

	@Override
	public SearchAppObject getItem(int position) {
		// The position indexes the filtered list, so the same position names a different item
		// after each filter call.
		return searchlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id is not stable across filtering. Code that
		// keys on ids must not expect the same item to keep its id after the list changes.
		return position;
	}

	/**
	 * Called by the list view for each visible row. It reuses the recycled view when one is given,
	 * rebinds it to the item at position, and replaces its click listener so a tap acts on the
	 * current item rather than on the one the row showed before.
	 */
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;

		// A null view means no row is available for reuse, so a new row is inflated and its holder
		// built. Otherwise the holder saved in the row's tag is fetched and its views are rebound.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listview_item, null);
			/* Locate the TextViews in listview_item.xml */
			/* Locate the ImageView in listview_item.xml */
			holder.calimg = (ImageView) view.findViewById(R.id.calimg);
			holder.typename = (TextView) view.findViewById(R.id.typename);
			holder.typeid = (TextView) view.findViewById(R.id.typeid);
			holder.cattype = (TextView) view.findViewById(R.id.cattype);
			// The holder is stored as the tag so the else branch below can fetch it when this row
			// comes back for reuse.
			view.setTag(holder);
			// The parent list view is kept for its window token, which the click handler passes to
			// the input method manager when it hides the keyboard. It is set only when a row is
			// inflated, and a click cannot happen before some row exists, so it is set by the time
			// any handler runs.
			keyview = parent;
		} else {
			// A recycled row must already carry the ViewHolder tag set above. The cast relies on
			// this adapter's rows coming only from this method.
			holder = (ViewHolder) view.getTag();
		}
		/* Listview item set action */
		if (searchlist.get(position).getSrchType().equals("Ca")) {
			// Type codes are matched exactly and with case, and each known code picks one drawable
			// for the row image's background. For example, an item with code "Ca" gets the
			// calculator drawable.
			holder.calimg.setBackgroundResource(R.drawable.search_calc);
		} else if (searchlist.get(position).getSrchType().equals("C")) {
			holder.calimg.setBackgroundResource(R.drawable.search_conf);
		} else if (searchlist.get(position).getSrchType().equals("D")) {
			holder.calimg.setBackgroundResource(R.drawable.search_disease);
		} else if (searchlist.get(position).getSrchType().equals("Dr")) {
			holder.calimg.setBackgroundResource(R.drawable.search_drug);
		} else if (searchlist.get(position).getSrchType().equals("Drs")) {
			// Speed-search drug rows ("Drs") reuse the same drug drawable as "Dr" rows, so the two
			// kinds look alike in the list. The click handler also treats them the same way.
			holder.calimg.setBackgroundResource(R.drawable.search_drug);
		} else if (searchlist.get(position).getSrchType().equals("Drc")) {
			holder.calimg.setBackgroundResource(R.drawable.search_drug_cat);
		} else if (searchlist.get(position).getSrchType().equals("M")) {
			holder.calimg.setBackgroundResource(R.drawable.search_equip);
		} else if (searchlist.get(position).getSrchType().equals("P")) {
			holder.calimg.setBackgroundResource(R.drawable.search_poison);
		} else if (searchlist.get(position).getSrchType().equals("V")) {
			holder.calimg.setBackgroundResource(R.drawable.search_vaccine);
		} else if (searchlist.get(position).getSrchType().equals("Vi")) {
			holder.calimg.setBackgroundResource(R.drawable.search_video);
		} else if (searchlist.get(position).getSrchType().equals("J")) {
			holder.calimg.setBackgroundResource(R.drawable.search_journal);
		}

		// The id, title and raw type code are written on every bind, so a recycled row shows the
		// new item's text. The third text view shows the code itself, such as "Ca" or "Dr".
		holder.typeid.setText(searchlist.get(position).getSrchID());
		holder.typename.setText(searchlist.get(position).getTitle());
		holder.cattype.setText(searchlist.get(position).getSrchType());

		// A new listener is set on each bind. The final position is captured, so at click time the
		// handler reads searchlist at the position this row was last bound to.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The type code is read again at click time instead of from the holder. Each
				// branch below tests a distinct code with an exact match, so at most one branch
				// runs per click even though they are separate if statements.
				String srchtype = searchlist.get(position).getSrchType();

				/*
				 * Select List view wise action
				 */
				String gsrchtypeid = searchlist.get(position).getSrchID();
				// The id and title are passed on as extras to most target screens. For
				// calculators, only the id matters, because it alone picks the screen.
				String gsrcheading = searchlist.get(position).getTitle();
				// Close key board
				try {
					// The keyboard is hidden before the next screen starts so it does not stay up
					// over that screen. Any exception here, such as a missing window, is caught
					// and dropped so that the navigation below still runs.
					InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(keyview.getWindowToken(), 0);
				} catch (Exception exp) {
				}
				/*
				 * For Available Medication
				 */
				/* Create a DrgusIndexDBManager object. */
				DrgusIndexDBManager drgIndexDbManager = new DrgusIndexDBManager(mContext);
				// This drug index step runs on every click, whatever the type code, before any
				// branch. An IOException from createDataBase becomes an Error, which ends the tap
				// there so that no screen opens.
				try {
					drgIndexDbManager.createDataBase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}
				// The manager is closed right away. Branches that need data open their own
				// adapters afterwards.
				drgIndexDbManager.close();
				// Drug items open without any network check. Only the shared drug index step above
				// runs before the lookup.
				if (srchtype.equals("Dr")) // Drug Available
				{
					DrugsDBAdapter drugDbAdapter = new DrugsDBAdapter(mContext);
					drugDbAdapter.Open();
					// The drug row is fetched by id and its cursor is closed at once. Nothing is
					// read from it, so the details screen gets only the id and title that came
					// from the list item.
					Cursor checkcatIndex = drugDbAdapter.fetchDrugByDrugid(gsrchtypeid);
					checkcatIndex.close();
					drugDbAdapter.close();

					// The details screen receives an empty category name and the search marker
					// "y". The new-task flag is set because the activity is started from the
					// adapter's stored Context rather than from an activity, and Android needs
					// that flag to start an activity from a non-activity context.
					Intent nextCategory = new Intent(mContext, DrugDetails.class);
					nextCategory.putExtra("drugid", gsrchtypeid);
					nextCategory.putExtra("drugname", gsrcheading);
					nextCategory.putExtra("catname", "");
					nextCategory.putExtra("frmsrch", "y");
					nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(nextCategory);
				}
				/*
				 * For Speed Search
				 */
				if (srchtype.equals("Drs")) // Drug speed Search
				{
					// Check the records in db by selected cat
					DrugsDBAdapter drugDbAdapter = new DrugsDBAdapter(mContext);
					drugDbAdapter.Open();
					// Speed-search drug items follow the same steps as "Dr" items: the same lookup
					// and close, the same target screen, and the same extra keys and values.
					Cursor checkcatIndex = drugDbAdapter.fetchDrugByDrugid(gsrchtypeid);
					checkcatIndex.close();
					drugDbAdapter.close();

					Intent nextCategory = new Intent(mContext, DrugDetails.class);
					nextCategory.putExtra("drugid", gsrchtypeid);
					nextCategory.putExtra("drugname", gsrcheading);
					nextCategory.putExtra("catname", "");
					nextCategory.putExtra("frmsrch", "y");
					nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(nextCategory);
				}
				if (srchtype.equals("Drc")) // Drug speed Search(Drug Category)
				{
					// A drug category opens the list of drugs in that category. The item id
					// becomes catid and the title becomes catname, and this branch does no
					// database work beyond the shared drug index step.
					Intent nextCategory = new Intent(mContext, DrugNames.class);
					nextCategory.putExtra("catid", gsrchtypeid);
					nextCategory.putExtra("catname", gsrcheading);
					nextCategory.putExtra("frmsrch", "y");
					nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(nextCategory);
				}
				if (srchtype.equals("D")) // Diseases and Condition A-Z Category
											// speed Search
				{
					// Disease items need a connected network. Without one, only the toast shows,
					// and this branch's database step and navigation are skipped.
					if (isNetworkAvailable()) {
						/* For add and create Index database */
						PedArticleDBManager pedArticleDBMngr = new PedArticleDBManager(mContext);
						try {
							// The article database is created before the screen opens. A failure
							// raises an Error, just as in the drug index step.
							pedArticleDBMngr.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						pedArticleDBMngr.close();

						// The item id is passed as the sub-bucket id and the title as its name.
						// The section value "1" and the key "DCAZD" are fixed strings that the
						// target receives for every disease item.
						Intent nextCategory = new Intent(mContext, ArticleHeadNode.class);
						nextCategory.putExtra("subbktid", gsrchtypeid);
						nextCategory.putExtra("subbktname", gsrcheading);
						nextCategory.putExtra("frmsection", "1");
						nextCategory.putExtra("Key", "DCAZD");
						nextCategory.putExtra("frmsrch", "y");
						nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(nextCategory);
					} else {
						// The same short toast text is used by every branch that requires a
						// network.
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				if (srchtype.equals("V")) // Speed search for Vaccine
				{
					if (isNetworkAvailable()) {
						/* For add and create Index database */
						PedArticleDBManager pedArticleDBMngr = new PedArticleDBManager(mContext);
						try {
							pedArticleDBMngr.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						pedArticleDBMngr.close();

						// The id is the vaccine's sub-bucket, as for disease items; the screen opens
						// the bucket's first article.
						PedArticleDBAdapter pedArticleDBAdapter = new PedArticleDBAdapter(mContext);
						pedArticleDBAdapter.Open();
						// The cursor supplies the article id and its link. Both are read before
						// the cursor and adapter close, because a closed cursor can no longer be
						// read.
						Cursor bucketArticle = pedArticleDBAdapter.fetchArticleBySubBucketID(gsrchtypeid);
						Intent gotoArticles = new Intent(mContext, DiseaseConditionA_Z_Details.class);
						gotoArticles.putExtra("ArtId", bucketArticle.getString(bucketArticle.getColumnIndex("artid")));
						gotoArticles.putExtra("urllink", bucketArticle.getString(bucketArticle.getColumnIndex("url_name")));
						bucketArticle.close();
						pedArticleDBAdapter.close();
						// The title fills both ArtName and subbktname, and the id fills subbktid,
						// so the target gets the vaccine both as an article and as its bucket. The
						// looked-up link travels as urllink, while urlname is sent empty.
						gotoArticles.putExtra("ArtName", gsrcheading);
						gotoArticles.putExtra("subbktid", gsrchtypeid);
						gotoArticles.putExtra("subbktname", gsrcheading);
						gotoArticles.putExtra("urlname", "");
						// ActivityFlowFrom "VaccRem" and section "2" are fixed for every vaccine
						// item, and the section differs from the disease branch's "1".
						gotoArticles.putExtra("ActivityFlowFrom", "VaccRem");
						gotoArticles.putExtra("frmsection", "2");
						gotoArticles.putExtra("frmsrch", "y");
						gotoArticles.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoArticles);
					} else {
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				// Poisoning items open without a network check. Only the poisoning database is
				// created first, and a failure there raises an Error.
				if (srchtype.equals("P")) // Poinsioning
				{
					PosioningDBManager posioningDBMngr = new PosioningDBManager(mContext);
					try {
						posioningDBMngr.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
					posioningDBMngr.close();

					// The poisoning screen receives the item's id and title under the keys drugid
					// and drugname, the same keys the drug screens use.
					Intent nextCategory = new Intent(mContext, PoisioningDetails.class);
					nextCategory.putExtra("drugid", gsrchtypeid);
					nextCategory.putExtra("drugname", gsrcheading);
					nextCategory.putExtra("frmsrch", "y");
					nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(nextCategory);
				}
				if (srchtype.equals("M")) // Medical Equipment Search
				{
					if (isNetworkAvailable()) {
						// Equipment items need a network. The equipment database is created before
						// the adapter below opens it.
						MedicalEquipDBManager medicalEquipDBMngr = new MedicalEquipDBManager(mContext);
						try {
							medicalEquipDBMngr.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						medicalEquipDBMngr.close();


						MedicalEqipDBAdapter medicalEqipDBAdapter = new MedicalEqipDBAdapter(mContext);
						medicalEqipDBAdapter.Open();
						String artMultiID = "";
						// Two lookups happen in a chain. The equipment row for this id gives its
						// type id in art_typeid, and that type id then fetches the type row, whose
						// Medical_Equip_Type column is the category title.
						Cursor idRes = medicalEqipDBAdapter.fetchEqipByID(gsrchtypeid);
						// moveToFirst positions on the first row, so if the id matched several
						// rows only the first one is used.
						idRes.moveToFirst();
						artMultiID = idRes.getString(idRes.getColumnIndex("art_typeid"));

						Cursor arttypeCursr = medicalEqipDBAdapter.fetchTypeByID(artMultiID);
						arttypeCursr.moveToFirst();
						String typarttit = arttypeCursr.getString(arttypeCursr.getColumnIndex("Medical_Equip_Type"));

						// Both cursors are closed only after both values have been read, then the
						// adapter is closed. The strings already copied out stay usable.
						idRes.close();
						arttypeCursr.close();
						medicalEqipDBAdapter.close();

						// The screen gets the item id as artid, the looked-up type title as
						// catname, the type id as catid, and the list title as artname.
						Intent nextCategory = new Intent(mContext, MedicalEquipArtDetails.class);
						nextCategory.putExtra("artid", gsrchtypeid);
						nextCategory.putExtra("catname", typarttit);
						nextCategory.putExtra("catid", artMultiID);
						nextCategory.putExtra("artname", gsrcheading);
						nextCategory.putExtra("frmsrch", "y");
						nextCategory.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(nextCategory);
					} else {
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				if (srchtype.equals("C")) // Conference Abstract report
				{
					if (isNetworkAvailable()) {
						/* For add and create Index database */
						ConfAbstractDBManager medicalConfAbstrDBMngr = new ConfAbstractDBManager(mContext);
						try {
							// The conference database is created before the abstract adapter
							// opens. A failure raises an Error, and no screen opens.
							medicalConfAbstrDBMngr.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						medicalConfAbstrDBMngr.close();
						/* Fetch article id by id */
						ConfAbstractDBAdapter confAbstractDBAdapter = new ConfAbstractDBAdapter(mContext);
						confAbstractDBAdapter.Open();
						String artMultiID = "";
						// The abstract row yields two values: the type id in art_typeid, which
						// feeds the second lookup, and the PDF link in conf_pdf_link, which
						// decides which URL is built below.
						Cursor idRes = confAbstractDBAdapter.fetchAbstractsByAbsID(gsrchtypeid);
						idRes.moveToFirst();
						artMultiID = idRes.getString(idRes.getColumnIndex("art_typeid"));
						String confpdflink = idRes.getString(idRes.getColumnIndex("conf_pdf_link"));

						// The type row's journal_type column becomes the category title sent as
						// catname.
						Cursor artabstypeCursr = confAbstractDBAdapter.fetchAbstractTypeByTypeID(artMultiID);
						artabstypeCursr.moveToFirst();
						String typarttit = artabstypeCursr.getString(artabstypeCursr.getColumnIndex("journal_type"));

						idRes.close();
						artabstypeCursr.close();
						confAbstractDBAdapter.close();

						Intent nextCategory = new Intent(mContext, ConfAbstractArtDetails.class);
						nextCategory.putExtra("artid", gsrchtypeid);
						nextCategory.putExtra("artname", gsrcheading);
						nextCategory.putExtra("catname", typarttit);
						// abstract_id carries the type id from the first lookup. The item's own id
						// goes in artid.
						nextCategory.putExtra("abstract_id", artMultiID);
						nextCategory.putExtra("frmsrch", "y");

						String repurl = "";
						// A missing link becomes an empty string, so the trim and comparison below
						// cannot fail on null.
						if (confpdflink == null) {
							confpdflink = "";
						}
						String fntpref = "";
						// The saved font size choice is read here. If the key was never saved, the
						// default "L" comes back, so the report URL then ends in "&fntsize=L".
						fntpref = loadSavedPreferences("fntsize");
						// A link that is empty or only spaces selects the server's report page.
						// For item id 42 and a saved value "M", the URL is the host from
						// ServerHost, then the report page path, then "?reportid=42&fntsize=M".
						if (confpdflink.trim().equals("")) {
							repurl = ServerHost.getHost() + "/android_apps/Clinic_app/App_Articles/Conf_Abstract_Report.aspx" + "?reportid=" + gsrchtypeid + "&fntsize=" + fntpref;
						} else {
							// Otherwise the trimmed PDF link is shown inside an online document
							// viewer. The link is added to the viewer URL encoded.
							repurl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(confpdflink.trim());
						}
						// Whichever URL was chosen goes to the details screen as artlink, next to
						// the ids and titles set above.
						nextCategory.putExtra("artlink", repurl);
						mContext.startActivity(nextCategory);
					} else {
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				if (srchtype.equals("Vi")) // Video
				{
					if (isNetworkAvailable()) {
						/* For add and create Index database */
						VideoDBManager videoDbManager = new VideoDBManager(mContext);
						try {
							// The video database is created before the video adapter opens. A
							// failure raises an Error.
							videoDbManager.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						videoDbManager.close();

						VideoDBAdapter videoDbAdapter = new VideoDBAdapter(mContext);
						videoDbAdapter.Open();
						String catName;
						// The video row gives cat_id, and the category row for that id gives
						// cat_name. The name is passed as catname, while the item id and title go
						// out as vid and videoname.
						Cursor catRes = videoDbAdapter.fetchVideoByID(gsrchtypeid);
						String catID = catRes.getString(catRes.getColumnIndex("cat_id"));
						Cursor catData = videoDbAdapter.fetchCategoryByID(catID);
						catName = catData.getString(catData.getColumnIndex("cat_name"));

						catRes.close();
						catData.close();
						videoDbAdapter.close();

						Intent nextIntent = new Intent(mContext, WatchVideo.class);
						nextIntent.putExtra("vid", gsrchtypeid);
						nextIntent.putExtra("videoname", gsrcheading);
						nextIntent.putExtra("catname", catName);
						nextIntent.putExtra("frmsrch", "y");
						nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(nextIntent);

					} else {
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				if (srchtype.equals("J")) // Journal
				{
					// Both URLs start empty. If the article lookup finds no row, they stay empty,
					// and the journal screen still opens with an empty weburl and share_url.
					String item_Url = "", share_Url = "";
					if (isNetworkAvailable()) {
						/* For add and create Index database */
						JournalDBManager jrnlDbManager = new JournalDBManager(mContext);
						try {
							jrnlDbManager.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						jrnlDbManager.close();

						JournalDBAdapter journalDbAdapter = new JournalDBAdapter(mContext);
						journalDbAdapter.Open();
						// Each field defaults to an empty string. It is overwritten, trimmed, only
						// when its column is not null, so the URL concatenation below never sees
						// null.
						String jfrmstr = "", jlinkstr = "", jtidstr = "", jgalidstr = "", jreportidstr = "", jtbltypestr = "";
						Cursor crsCont = journalDbAdapter.fetchArticleByArtid(gsrchtypeid);
						// Fields are read only when the lookup returned at least one row.
						// Otherwise all of them and both URLs keep their empty defaults.
						if (crsCont.getCount() != 0) {
							if (!crsCont.isNull(crsCont.getColumnIndex("art_links"))) {
								jlinkstr = crsCont.getString(crsCont.getColumnIndex("art_links")).trim();
							}
							if (!crsCont.isNull(crsCont.getColumnIndex("type"))) {
								jfrmstr = crsCont.getString(crsCont.getColumnIndex("type")).trim();
							}
							if (!crsCont.isNull(crsCont.getColumnIndex("reportid"))) {
								jreportidstr = crsCont.getString(crsCont.getColumnIndex("reportid")).trim();
							}
							if (!crsCont.isNull(crsCont.getColumnIndex("teachid"))) {
								jtidstr = crsCont.getString(crsCont.getColumnIndex("teachid")).trim();
							}
							if (!crsCont.isNull(crsCont.getColumnIndex("galid"))) {
								jgalidstr = crsCont.getString(crsCont.getColumnIndex("galid")).trim();
							}
							if (!crsCont.isNull(crsCont.getColumnIndex("tbltype"))) {
								jtbltypestr = crsCont.getString(crsCont.getColumnIndex("tbltype")).trim();
							}

							// The type is compared in upper case, so both "c" and "C" mark a
							// conference article.
							if (jfrmstr.toUpperCase().equals("C")) {
								/*
								 * Conference Article
								 */
								if (jreportidstr.equals("")) {
									item_Url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(jlinkstr);
									share_Url = jlinkstr;
								} else {
									// With a report id, the view URL is the server's full-text
									// page. It carries the article id, type, teach id, image id,
									// report id and table type as query values, and an empty value
									// is sent blank, as in "&tid=".
									item_Url = ServerHost.getHost() + "/android_apps/clinic_app/app_articles/Journal/FullText.aspx" + "?artid=" + gsrchtypeid + "&type=" + jfrmstr + "&tid=" + jtidstr + "&imgid=" + jgalidstr + "&reportid=" + jreportidstr + "&tbltype=" + jtbltypestr;
									// The share link puts the same values into path segments, and
									// getifzero turns each empty segment into "0" so none is left
									// blank. For teachid "", galid "5", reportid "7" and tbltype
									// "", the tail reads "/0/5/7/0".
									share_Url = "https://www.clinic-portal.example/journal/view/fulltext-articles/" + gsrchtypeid + "/" + jfrmstr + "/" + getifzero(jtidstr) + "/" + getifzero(jgalidstr) + "/" + getifzero(jreportidstr) + "/" + getifzero(jtbltypestr);
								}
							} else {
								// Any type other than "C" always uses the full-text page and the
								// path-style share link, whether or not a report id is present.
								item_Url = ServerHost.getHost() + "/android_apps/clinic_app/app_articles/Journal/FullText.aspx" + "?artid=" + gsrchtypeid + "&type=" + jfrmstr + "&tid=" + jtidstr + "&imgid=" + jgalidstr + "&reportid=" + jreportidstr + "&tbltype=" + jtbltypestr;
								share_Url = "https://www.clinic-portal.example/journal/view/fulltext-articles/" + gsrchtypeid + "/" + jfrmstr + "/" + getifzero(jtidstr) + "/" + getifzero(jgalidstr) + "/" + getifzero(jreportidstr) + "/" + getifzero(jtbltypestr);

							}
						}
						// The cursor and adapter are closed after all fields are copied out,
						// whether or not a row was found.
						crsCont.close();
						journalDbAdapter.close();

						Intent nextIntent = new Intent(mContext, JournalDetails.class);
						nextIntent.putExtra("title", gsrcheading);
						nextIntent.putExtra("weburl", item_Url);
						// The header colour is a fixed colour string. "from" names the flow the
						// journal screen opens in, and the share link travels separately from the
						// view link.
						nextIntent.putExtra("hdcolor", "#FF097679");
						nextIntent.putExtra("frmsrch", "y");
						nextIntent.putExtra("from", "CurrentIssueOnline");
						nextIntent.putExtra("share_url", share_Url);
						mContext.startActivity(nextIntent);

					}

					else {
						Toast.makeText(mContext, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
				/*
				 * For Available Calculators
				 */
				if (srchtype.equals("Ca")) // Speed search for Calculators
				{
					/* Create MedicalCalcDBManager object */
					MedicalCalcDBManager medicalCalcDBMngr = new MedicalCalcDBManager(mContext);
					try {
						// Calculators open without a network check. The calculator database is
						// created first, and a failure raises an Error before any calculator
						// starts.
						medicalCalcDBMngr.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
					medicalCalcDBMngr.close();

					// The id selects the calculator screen by exact string match, so "01" or " 1"
					// matches nothing. Ids "1" through "279" each have a branch; any other id
					// opens no screen, though the database steps above have already run. Every
					// branch sends only the search marker, with no id or title.
					if (gsrchtypeid.equals("1")) // Height Calculator
					{
						Intent gotoHeightCalc = new Intent(mContext, Heightcalc.class);
						gotoHeightCalc.putExtra("frmsrch", "y");
						gotoHeightCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoHeightCalc);
					} else if (gsrchtypeid.equals("2")) // Weight Calculator
					{
						Intent gotoWeightCalc = new Intent(mContext, Weightcalc.class);
						gotoWeightCalc.putExtra("frmsrch", "y");
						gotoWeightCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoWeightCalc);
					} else if (gsrchtypeid.equals("3")) // Head Calculator
					{
						Intent gotoHeadCalc = new Intent(mContext, HeadCalc.class);
						gotoHeadCalc.putExtra("frmsrch", "y");
						gotoHeadCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoHeadCalc);
					} else if (gsrchtypeid.equals("4")) // Predict Height Calculator
					{
						Intent gotoPredictHeight = new Intent(mContext, PredictHeight.class);
						gotoPredictHeight.putExtra("frmsrch", "y");
						gotoPredictHeight.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoPredictHeight);
					} else if (gsrchtypeid.equals("5")) // Mid Parental Height Calculator
					{
						Intent gotoMidParent = new Intent(mContext, MidParentalHeight.class);
						gotoMidParent.putExtra("frmsrch", "y");
						gotoMidParent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoMidParent);
					} else if (gsrchtypeid.equals("6")) // Body Surface Area Calculator
					{
						Intent gotoBodyText = new Intent(mContext, BodySurfaceArea.class);
						gotoBodyText.putExtra("frmsrch", "y");
						gotoBodyText.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBodyText);
					} else if (gsrchtypeid.equals("7")) // Body Mass Index Calculator
					{
						Intent gotoMassIndex = new Intent(mContext, BodyMassIndex.class);
						gotoMassIndex.putExtra("frmsrch", "y");
						gotoMassIndex.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoMassIndex);
					} else if (gsrchtypeid.equals("8")) // Basal Energy Expenditure Calculator
					{
						Intent gotoEnergyEx = new Intent(mContext, BaselEnergyExpenditure.class);
						gotoEnergyEx.putExtra("frmsrch", "y");
						gotoEnergyEx.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoEnergyEx);
					} else if (gsrchtypeid.equals("9")) // Temperature Converter
					{
						Intent gotoTempCalc = new Intent(mContext, Temperature.class);
						gotoTempCalc.putExtra("frmsrch", "y");
						gotoTempCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoTempCalc);
					} else if (gsrchtypeid.equals("10")) // Weight Converter
					{
						Intent gotoWeightConv = new Intent(mContext, WeightConversion.class);
						gotoWeightConv.putExtra("frmsrch", "y");
						gotoWeightConv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoWeightConv);
					} else if (gsrchtypeid.equals("11")) // Length Converter
					{
						Intent gotoLengthConv = new Intent(mContext, LengthConversion.class);
						gotoLengthConv.putExtra("frmsrch", "y");
						gotoLengthConv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoLengthConv);
					} else if (gsrchtypeid.equals("12")) // Serum Osmolality Calculator
					{
						Intent gotoSerumOsmalCalc = new Intent(mContext, SerumOsmality.class);
						gotoSerumOsmalCalc.putExtra("frmsrch", "y");
						gotoSerumOsmalCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoSerumOsmalCalc);
					} else if (gsrchtypeid.equals("13")) // Base Excess Calculator
					{
						Intent gotoBaseAnionCalc = new Intent(mContext, BaseExcess.class);
						gotoBaseAnionCalc.putExtra("frmsrch", "y");
						gotoBaseAnionCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBaseAnionCalc);
					} else if (gsrchtypeid.equals("14")) // Fractional Excretion Of Sodium Calculator
					{
						Intent gotoFractionCalc = new Intent(mContext, FractionalExcretionSodium.class);
						gotoFractionCalc.putExtra("frmsrch", "y");
						gotoFractionCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoFractionCalc);
					} else if (gsrchtypeid.equals("15")) // Creatinine Clearance Calculator
					{
						Intent gotoCreatinineCalculator = new Intent(mContext, CreatinineClearance.class);
						gotoCreatinineCalculator.putExtra("frmsrch", "y");
						gotoCreatinineCalculator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCreatinineCalculator);
					} else if (gsrchtypeid.equals("16")) // Creatinine Clearance Calculator (Schwartz)
					{
						// Ids "15" and "16" start two different creatinine clearance classes. Each
						// block declares its own intent variable, so the repeated name does not
						// clash.
						Intent gotoCreatinineCalculator = new Intent(mContext, CreatinineClearanceSchwartz.class);
						gotoCreatinineCalculator.putExtra("frmsrch", "y");
						gotoCreatinineCalculator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCreatinineCalculator);
					} else if (gsrchtypeid.equals("17")) // GFR
					{
						Intent gotoGFR = new Intent(mContext, GFR.class);
						gotoGFR.putExtra("frmsrch", "y");
						gotoGFR.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoGFR);
					} else if (gsrchtypeid.equals("18")) // Anion Gap
					{
						Intent gotoIntent = new Intent(mContext, AnionGap.class);
						gotoIntent.putExtra("frmsrch", "y");
						gotoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoIntent);
					} else if (gsrchtypeid.equals("19")) // Apgar Score
					{
						Intent gotoApgar = new Intent(mContext, Apgar.class);
						gotoApgar.putExtra("frmsrch", "y");
						gotoApgar.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoApgar);
					} else if (gsrchtypeid.equals("20")) // Ovulation Date Calculator
					{
						Intent gotoOvulDate = new Intent(mContext, OvulationDate.class);
						gotoOvulDate.putExtra("frmsrch", "y");
						gotoOvulDate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOvulDate);
					} else if (gsrchtypeid.equals("21")) // Pregnancy Due Date Calculator
					{
						Intent gotoPDDCal = new Intent(mContext, PregDueCal.class);
						gotoPDDCal.putExtra("frmsrch", "y");
						gotoPDDCal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoPDDCal);
					} else if (gsrchtypeid.equals("22")) // Conception Date Calculator
					{
						// Ids "21" and "22" both name their intent gotoPDDCal, each inside its own
						// block, but they start different screens.
						Intent gotoPDDCal = new Intent(mContext, ConceptionDate.class);
						gotoPDDCal.putExtra("frmsrch", "y");
						gotoPDDCal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoPDDCal);
					} else if (gsrchtypeid.equals("23")) // Blood Pressure Calculator
					{
						Intent gotoBPCalc = new Intent(mContext, BP.class);
						gotoBPCalc.putExtra("frmsrch", "y");
						gotoBPCalc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBPCalc);
					} else if (gsrchtypeid.equals("24")) // Blood Group Detection
					{
						Intent gotoBG = new Intent(mContext, BloodGroupDetection.class);
						gotoBG.putExtra("frmsrch", "y");
						gotoBG.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBG);
					} else if (gsrchtypeid.equals("25")) // A-A Gradient Calculator
					{
						Intent gotoAAGradient = new Intent(mContext, AAGradient.class);
						gotoAAGradient.putExtra("frmsrch", "y");
						gotoAAGradient.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoAAGradient);
					} else if (gsrchtypeid.equals("26")) // Et size
					{
						Intent gotoEtSize = new Intent(mContext, EtSize.class);
						gotoEtSize.putExtra("frmsrch", "y");
						gotoEtSize.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoEtSize);
					} else if (gsrchtypeid.equals("27")) // Normal Respiratory rate : infants and children
					{
						Intent gotoNormalRespiRate = new Intent(mContext, NormalRespiRate.class);
						gotoNormalRespiRate.putExtra("frmsrch", "y");
						gotoNormalRespiRate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoNormalRespiRate);
					} else if (gsrchtypeid.equals("28")) // Predicted Mean Peak Expiratory Flow
					{
						Intent gotoPredictedMeanPeakFlow = new Intent(mContext, PredictedMeanPeak.class);
						gotoPredictedMeanPeakFlow.putExtra("frmsrch", "y");
						gotoPredictedMeanPeakFlow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoPredictedMeanPeakFlow);
					} else if (gsrchtypeid.equals("29")) // Corrected QT Calculator
					{
						Intent gotoCorrectedQTCal = new Intent(mContext, CorrectedQT.class);
						gotoCorrectedQTCal.putExtra("frmsrch", "y");
						gotoCorrectedQTCal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCorrectedQTCal);
					} else if (gsrchtypeid.equals("30")) // Sodium Deficit Calculator
					{
						Intent gotoSodDefCal = new Intent(mContext, SodiumDeficit.class);
						gotoSodDefCal.putExtra("frmsrch", "y");
						gotoSodDefCal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoSodDefCal);
					} else if (gsrchtypeid.equals("31")) // Burns Fluid
					{
						Intent gotoBurnsFluid = new Intent(mContext, BurnsFluid.class);
						gotoBurnsFluid.putExtra("frmsrch", "y");
						gotoBurnsFluid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBurnsFluid);
					} else if (gsrchtypeid.equals("32")) // Emergency Drugs
					{
						Intent gotoEmegDur = new Intent(mContext, EmergencyDrugs.class);
						gotoEmegDur.putExtra("frmsrch", "y");
						gotoEmegDur.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoEmegDur);
					} else if (gsrchtypeid.equals("33")) // IV Rates
					{
						Intent gotoIVRates = new Intent(mContext, IVRates.class);
						gotoIVRates.putExtra("frmsrch", "y");
						gotoIVRates.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoIVRates);
					} else if (gsrchtypeid.equals("34")) // Wbc Count
					{
						Intent gotoWbcCount = new Intent(mContext, WbcCount.class);
						gotoWbcCount.putExtra("frmsrch", "y");
						gotoWbcCount.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoWbcCount);
					} else if (gsrchtypeid.equals("35")) // coagulation
					{
						Intent gotoCoagulation = new Intent(mContext, coagulation_profile_new.class);
						gotoCoagulation.putExtra("frmsrch", "y");
						gotoCoagulation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCoagulation);
					} else if (gsrchtypeid.equals("36")) // BloodIndices
					{
						Intent gotoBloodIndices = new Intent(mContext, BloodIndices.class);
						gotoBloodIndices.putExtra("frmsrch", "y");
						gotoBloodIndices.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoBloodIndices);
					} else if (gsrchtypeid.equals("37")) // ImmunologicRefValues
					{
						Intent gotoImmunologicRefValues = new Intent(mContext, ImmunologicRefValues.class);
						gotoImmunologicRefValues.putExtra("frmsrch", "y");
						gotoImmunologicRefValues.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoImmunologicRefValues);
					} else if (gsrchtypeid.equals("38")) // ImmunoglobulinRefValues
					{
						Intent gotoImmunoglobulinRefValues = new Intent(mContext, ImmunoglobulinRefValues.class);
						gotoImmunoglobulinRefValues.putExtra("frmsrch", "y");
						gotoImmunoglobulinRefValues.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoImmunoglobulinRefValues);
					} else if (gsrchtypeid.equals("39")) // SerumComplementRefVal
					{
						Intent gotoSerumComplementRefVal = new Intent(mContext, SerumComplementRefVal.class);
						gotoSerumComplementRefVal.putExtra("frmsrch", "y");
						gotoSerumComplementRefVal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoSerumComplementRefVal);
					} else if (gsrchtypeid.equals("40")) // CymphocyteRefValues
					{
						Intent gotoCymphocyteRefValues = new Intent(mContext, CymphocyteRefValues.class);
						gotoCymphocyteRefValues.putExtra("frmsrch", "y");
						gotoCymphocyteRefValues.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCymphocyteRefValues);
					} else if (gsrchtypeid.equals("41")) // Csf WBC RBC
					{
						Intent gotoCsfWbcRbc = new Intent(mContext, CsfWbcRbc.class);
						gotoCsfWbcRbc.putExtra("frmsrch", "y");
						gotoCsfWbcRbc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCsfWbcRbc);
					} else if (gsrchtypeid.equals("42")) // Reticulocyte
					{
						Intent gotoReticulocyte = new Intent(mContext, Reticulocyte.class);
						gotoReticulocyte.putExtra("frmsrch", "y");
						gotoReticulocyte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoReticulocyte);
					} else if (gsrchtypeid.equals("43")) // Thyroid Test
					{
						Intent gotoThyroidTest = new Intent(mContext, ThyroidTest.class);
						gotoThyroidTest.putExtra("frmsrch", "y");
						gotoThyroidTest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoThyroidTest);
					} else if (gsrchtypeid.equals("44")) // Antibodies
					{
						Intent gotoMaternalAntibodies = new Intent(mContext, AntibodiesTabStripFragment.class);
						gotoMaternalAntibodies.putExtra("frmsrch", "y");
						gotoMaternalAntibodies.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoMaternalAntibodies);
					} else if (gsrchtypeid.equals("45")) // Umbilical
					{
						Intent gotoUmbilical = new Intent(mContext, Umbilical.class);
						gotoUmbilical.putExtra("frmsrch", "y");
						gotoUmbilical.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoUmbilical);
					} else if (gsrchtypeid.equals("46")) // CorrectedReticulocyteCount
					{
						Intent gotoCorrectedReticulocyteCount = new Intent(mContext, CorrectedReticulocyteCount.class);
						gotoCorrectedReticulocyteCount.putExtra("frmsrch", "y");
						gotoCorrectedReticulocyteCount.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoCorrectedReticulocyteCount);
					} else if (gsrchtypeid.equals("47")) // Liver
					{
						Intent gotoLiver = new Intent(mContext, Liver.class);
						gotoLiver.putExtra("frmsrch", "y");
						gotoLiver.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoLiver);
					} else if (gsrchtypeid.equals("48")) // Urine_Anion
					{
						Intent gotoUrine_Anion = new Intent(mContext, Urine_Anion.class);
						gotoUrine_Anion.putExtra("frmsrch", "y");
						gotoUrine_Anion.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoUrine_Anion);
					} else if (gsrchtypeid.equals("49")) // DrugInteraction
					{
						Intent gotoDrugInteraction = new Intent(mContext, DrugInteraction.class);
						gotoDrugInteraction.putExtra("frmsrch", "y");
						gotoDrugInteraction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoDrugInteraction);
					} else if (gsrchtypeid.equals("59")) // Neurological_Calculator
					{
						// Ids "59" and "69" sit ahead of "50" in this chain. Because each test is
						// an exact match, the order of the tests does not change which screen
						// opens.
						Intent gotoNeurological_Calculator = new Intent(mContext, Neurological_Calculator.class);
						gotoNeurological_Calculator.putExtra("frmsrch", "y");
						gotoNeurological_Calculator.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoNeurological_Calculator);
					} else if (gsrchtypeid.equals("69")) // ABG
					{
						Intent gotoABG = new Intent(mContext, ABG.class);
						gotoABG.putExtra("frmsrch", "y");
						gotoABG.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoABG);
					} else if (gsrchtypeid.equals("50"))
					{
						// From here on, each block names its intent gotoOH. The variable is local
						// to its block, so reusing the name causes no clash.
						Intent gotoOH = new Intent(mContext, saag_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("51"))
					{
						Intent gotoOH = new Intent(mContext, Child_Pugh.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("52"))
					{
						Intent gotoOH = new Intent(mContext, apri_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("53"))
					{
						Intent gotoOH = new Intent(mContext, mvbp_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("54"))
					{
						Intent gotoOH = new Intent(mContext, apnea_hypopnea_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("55"))
					{
						Intent gotoOH = new Intent(mContext, rdi_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("56"))
					{
						Intent gotoOH = new Intent(mContext, oxygen_saturation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("57"))
					{
						Intent gotoOH = new Intent(mContext, Henderson_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("58"))
					{
						Intent gotoOH = new Intent(mContext, Intravenous_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("60"))
					{
						Intent gotoOH = new Intent(mContext, Crohn_Disease_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("61"))
					{
						Intent gotoOH = new Intent(mContext, Therapeutic_Drug_Levels.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("62"))
					{
						Intent gotoOH = new Intent(mContext, G6PD_Deficiency.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("63"))
					{
						Intent gotoOH = new Intent(mContext, Human_Milk_Composition.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("64"))
					{
						Intent gotoOH = new Intent(mContext, Nutritional_Fruit_Values.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("65"))
					{
						Intent gotoOH = new Intent(mContext, Biological_Food_Values.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("66"))
					{
						Intent gotoOH = new Intent(mContext, Protein_Requirements_Age.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}else if (gsrchtypeid.equals("67"))
					{
						Intent gotoOH = new Intent(mContext, Nutrition_Daily_Allowance.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("68"))
					{
						Intent gotoOH = new Intent(mContext, Surfactant_Calculation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("70"))
					{
						Intent gotoOH = new Intent(mContext, GIR_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("71"))
					{
						Intent gotoOH = new Intent(mContext, pews_calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("72"))
					{
						Intent gotoOH = new Intent(mContext, Ballard_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("73"))
					{
						Intent gotoOH = new Intent(mContext, FLACC_sclae.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("74"))
					{
						Intent gotoOH = new Intent(mContext, clinical_chemistry_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("75"))
					{
						Intent gotoOH = new Intent(mContext, Lymsub_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("76"))
					{
						Intent gotoOH = new Intent(mContext, Dietref_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("77"))
					{
						Intent gotoOH = new Intent(mContext, hyperbili_graph_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("78"))
					{
						Intent gotoOH = new Intent(mContext, Reference_RValue.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("79"))
					{
						Intent gotoOH = new Intent(mContext, Acetonogrph.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("80"))
					{
						Intent gotoOH = new Intent(mContext, Phnogrph.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("81"))
					{
						Intent gotoOH = new Intent(mContext, AntiMicro_Activity.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("82"))
					{
						Intent gotoOH = new Intent(mContext, Lactate_Dehydrogenase.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("83"))
					{
						Intent gotoOH = new Intent(mContext, ALP.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("84"))
					{
						Intent gotoOH = new Intent(mContext, Albumin.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("85"))
					{
						Intent gotoOH = new Intent(mContext, Alpha_fetoprotein.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("86"))
					{
						Intent gotoOH = new Intent(mContext, Ulcerative_colitis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("87"))
					{
						Intent gotoOH = new Intent(mContext, Glucose_Infusion_Rate.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("88"))
					{
						Intent gotoOH = new Intent(mContext, USG.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("89"))
					{
						Intent gotoOH = new Intent(mContext, Liver_span.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("90"))
					{
						Intent gotoOH = new Intent(mContext, Bile_acids.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("91"))
					{
						Intent gotoOH = new Intent(mContext, AltAstGgt.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("92"))
					{
						Intent gotoOH = new Intent(mContext, AlvaradoScore.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("93"))
					{
						Intent gotoOH = new Intent(mContext, AIR_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("94"))
					{
						Intent gotoOH = new Intent(mContext, BM_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("95"))
					{
						Intent gotoOH = new Intent(mContext, API_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("96"))
					{
						Intent gotoOH = new Intent(mContext, Bishop_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("97"))
					{
						Intent gotoOH = new Intent(mContext, BRUE.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("98"))
					{
						Intent gotoOH = new Intent(mContext, CATCH_Rule.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("99"))
					{
						Intent gotoOH = new Intent(mContext, Centor_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("100"))
					{
						Intent gotoOH = new Intent(mContext, CHEOP_Scale.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("101"))
					{
						Intent gotoOH = new Intent(mContext, FH_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("102"))
					{
						Intent gotoOH = new Intent(mContext, Average_Glucose.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("103"))
					{
						Intent gotoOH = new Intent(mContext, FeverPAIN_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("104"))
					{
						Intent gotoOH = new Intent(mContext, IdealBodyWeight.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("105"))
					{
						Intent gotoOH = new Intent(mContext, KDD_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("106"))
					{
						Intent gotoOH = new Intent(mContext, Kocher_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("107"))
					{
						Intent gotoOH = new Intent(mContext, LPP_Scale.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("108"))
					{
						Intent gotoOH = new Intent(mContext, MF_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("109"))
					{
						Intent gotoOH = new Intent(mContext, mAPI_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("110"))
					{
						Intent gotoOH = new Intent(mContext, Palchak_Rule.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("111"))
					{
						Intent gotoOH = new Intent(mContext, Pecarn.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("112"))
					{
						Intent gotoOH = new Intent(mContext, PAS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("113"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_Asthma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("114"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_Asthma_Severity_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("115"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_NEXUS_II_Head.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("116"))
					{
						Intent gotoOH = new Intent(mContext, PRAM.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("117"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_SIRS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("118"))
					{
						Intent gotoOH = new Intent(mContext, Prevention_Incidence_of_Asthma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("119"))
					{
						Intent gotoOH = new Intent(mContext, Risk_Score_for_Asthma_Exacerbation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("120"))
					{
						Intent gotoOH = new Intent(mContext, Rochester_Criteria_for_Febrile_Infants.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("121"))
					{
						Intent gotoOH = new Intent(mContext, Rule_for_Lyme_Meningitis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("122"))
					{
						Intent gotoOH = new Intent(mContext, Sodium_Correction_Hyperglycemia.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("123"))
					{
						Intent gotoOH = new Intent(mContext, Urine_Output_Fluid_Balance.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("124"))
					{
						Intent gotoOH = new Intent(mContext, VBAC_Risk_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("125"))
					{
						Intent gotoOH = new Intent(mContext, Westley_Croup_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("126"))
					{
						Intent gotoOH = new Intent(mContext, US_Diagnostic_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("127"))
					{
						Intent gotoOH = new Intent(mContext, Steroid_Conversion_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("128"))
					{
						Intent gotoOH = new Intent(mContext, Febrile_Infants.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("129"))
					{
						Intent gotoOH = new Intent(mContext, BOPS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}		else if (gsrchtypeid.equals("130"))
					{
						Intent gotoOH = new Intent(mContext, CalciumCrtnHypoal.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("131"))
					{
						Intent gotoOH = new Intent(mContext, NAC_Dosing.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("132"))
					{
						Intent gotoOH = new Intent(mContext, IBSD_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("133"))
					{
						Intent gotoOH = new Intent(mContext, JonesCriteria_DRF.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("134"))
					{
						Intent gotoOH = new Intent(mContext, Hemoglobin_A1C_Estimation_MPG.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("135"))
					{
						Intent gotoOH = new Intent(mContext, Hemoglobin_Mean_Plasma_Glucose_Estimation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("136"))
					{
						Intent gotoOH = new Intent(mContext, CSF_Protein_Concentration_Correction.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("137"))
					{
						Intent gotoOH = new Intent(mContext, Behcet_Syndrome_International_Study_Group_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("138"))
					{
						Intent gotoOH = new Intent(mContext, AEC_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("139"))
					{
						Intent gotoOH = new Intent(mContext, ANC_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("140"))
					{
						Intent gotoOH = new Intent(mContext, ED_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("141"))
					{
						// Ids "141" and "142" lead to separate magnesium excretion screens, the
						// first being the SI unit class.
						Intent gotoOH = new Intent(mContext, Fractional_Excretion_Magnesium_SI.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("142"))
					{
						Intent gotoOH = new Intent(mContext, Fractional_Excretion_Magnesium.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("143"))
					{
						Intent gotoOH = new Intent(mContext, Wilson_Disease_Scoring_System.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("144"))
					{
						Intent gotoOH = new Intent(mContext, Kings_College_Criteria_Acetaminophen_Toxicity.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("145"))
					{
						// Ids "144" and "145" both open King's College criteria screens, but as
						// different classes. The acetaminophen variant belongs to "144".
						Intent gotoOH = new Intent(mContext, Kings_College_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("146"))
					{
						Intent gotoOH = new Intent(mContext, Irondeficit.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("147"))
					{
						Intent gotoOH = new Intent(mContext, BristolStoolScale.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("148"))
					{
						Intent gotoOH = new Intent(mContext, FIB_4.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("149"))
					{
						Intent gotoOH = new Intent(mContext, FWDH.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("150"))
					{
						Intent gotoOH = new Intent(mContext, NAFLDA_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("151"))
					{
						Intent gotoOH = new Intent(mContext, Neonatal_Partial_Exchange_Polycythemia.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("152"))
					{
						Intent gotoOH = new Intent(mContext, Diagnostic_Criteria_Functional_Constipation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("153"))
					{
						Intent gotoOH = new Intent(mContext, DiagnosticCriteria_CVS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("154"))
					{
						Intent gotoOH = new Intent(mContext, DiagnosticCriteria_FNFV.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("155"))
					{
						Intent gotoOH = new Intent(mContext, DiagnosticCriteria_RS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("156"))
					{
						Intent gotoOH = new Intent(mContext, DiagnosticCriteria_Arpga.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("157"))
					{
						Intent gotoOH = new Intent(mContext, DiagnosticCriteria_FD.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("158"))
					{
						Intent gotoOH = new Intent(mContext, Irritable_Bowel_Syndrome.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("159"))
					{
						Intent gotoOH = new Intent(mContext, Diagnostic_Criteria_Abdominal_Migraine.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("160"))
					{
						Intent gotoOH = new Intent(mContext, Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}	else if (gsrchtypeid.equals("161"))
					{
						Intent gotoOH = new Intent(mContext, Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("162"))
					{
						Intent gotoOH = new Intent(mContext, Pre_Endoscopy.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("163"))
					{
						// Ids "163" to "181" form a run of DSM5 screen classes, one class per id.
						Intent gotoOH = new Intent(mContext, DSM5_SDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("164"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_DMDD.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("165"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_ADHDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("166"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_PTSD.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("167"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_MDEDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("168"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_DDPDDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("169"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_MECC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("170"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_BIDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("171"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_GADC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("172"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_PDACC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("173"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_SADC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("174"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_SPSADC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("175"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_CDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("176"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_ODDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("177"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_ANC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("178"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_BNC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("179"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_BEDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("180"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_ARFIDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("181"))
					{
						Intent gotoOH = new Intent(mContext, DSM5_BDDC.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("182"))
					{
						Intent gotoOH = new Intent(mContext, Systemic_Lupus_Erythematosus_Disease.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}				else if (gsrchtypeid.equals("183"))
					{
						Intent gotoOH = new Intent(mContext, Eosinophilic_Granulomatosis_Polyangiitis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("184"))
					{
						Intent gotoOH = new Intent(mContext, Fibromyalgia_Diagnosis_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("185"))
					{
						Intent gotoOH = new Intent(mContext, Gout_Classification_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("186"))
					{
						Intent gotoOH = new Intent(mContext, Henoch_Schnolein_Purpura.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("187"))
					{
						Intent gotoOH = new Intent(mContext, Absolute_Lymphocyte_Count.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("188"))
					{
						Intent gotoOH = new Intent(mContext, Amikacin_Dosing_Renal_Failure.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("189"))
					{
						Intent gotoOH = new Intent(mContext, BSA_Du_Bois_Method.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("190"))
					{
						Intent gotoOH = new Intent(mContext, BSA_Gehan_George_Method.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("191"))
					{
						// Ids "189", "190" and "191" are three separate body surface area classes,
						// apart from the one at "6". A title search for body surface area can list
						// all four, and each id opens its own screen.
						Intent gotoOH = new Intent(mContext, BSA_Mosteller_Square_Root.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("192"))
					{
						Intent gotoOH = new Intent(mContext, Creatinine_Clearance_Measured.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("193"))
					{
						Intent gotoOH = new Intent(mContext, Creatinine_Clearance_Cockcroft_Gault_Equation.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("194"))
					{
						// Ids "193" and "194" open the same equation in two classes, and the
						// second one is the SI unit class.
						Intent gotoOH = new Intent(mContext, Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("195"))
					{
						Intent gotoOH = new Intent(mContext, Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("196"))
					{
						// Ids "195" and "196" open separate classes for the Schwartz and the
						// updated Schwartz estimates, apart from the screen at "16".
						Intent gotoOH = new Intent(mContext, Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("197"))
					{
						Intent gotoOH = new Intent(mContext, MELD_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("198"))
					{
						Intent gotoOH = new Intent(mContext, Childhood_Hodgkin_International_Prognostic_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("199"))
					{
						Intent gotoOH = new Intent(mContext, Absolute_Reticulocyte_Count.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("200"))
					{
						Intent gotoOH = new Intent(mContext, Resting_Energy_Expenditure.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("201"))
					{
						Intent gotoOH = new Intent(mContext, PS_Criteria.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("202"))
					{
						Intent gotoOH = new Intent(mContext, Rockall_Score_Complete.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("203"))
					{
						Intent gotoOH = new Intent(mContext, Glasgow_Blatchford_Bleeding_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("204"))
					{
						Intent gotoOH = new Intent(mContext, Intrinsic_Resistance.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("205"))
					{
						Intent gotoOH = new Intent(mContext, mentzer.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("206"))
					{
						Intent gotoOH = new Intent(mContext, fibrinogen.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("207"))
					{
						Intent gotoOH = new Intent(mContext, fetal.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("208"))
					{
						Intent gotoOH = new Intent(mContext, arterial_pressure.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("209"))
					{
						Intent gotoOH = new Intent(mContext, cerebral_perfusion.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("210"))
					{
						Intent gotoOH = new Intent(mContext, Granulomatosis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("211"))
					{
						Intent gotoOH = new Intent(mContext, Polyarteritis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("212"))
					{
						Intent gotoOH = new Intent(mContext, antivenom_dosing.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("213"))
					{
						Intent gotoOH = new Intent(mContext, sjogrens_syndrome.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("214"))
					{
						Intent gotoOH = new Intent(mContext, Scleroderma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("215"))
					{
						Intent gotoOH = new Intent(mContext, giant_cell.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("216"))
					{
						Intent gotoOH = new Intent(mContext, spondylitis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("217"))
					{
						Intent gotoOH = new Intent(mContext, cardiac_output.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("218"))
					{
						Intent gotoOH = new Intent(mContext, donor_lympho.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("219"))
					{
						Intent gotoOH = new Intent(mContext, blood_volume_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("220"))
					{
						Intent gotoOH = new Intent(mContext, rbc_exchange.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("221"))
					{
						Intent gotoOH = new Intent(mContext, Body_water.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("222"))
					{
						Intent gotoOH = new Intent(mContext, Estimate_Blood_Volume.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("223"))
					{
						Intent gotoOH = new Intent(mContext, Reflux_Symptom.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("224"))
					{
						Intent gotoOH = new Intent(mContext, Reflux_Finding_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("225"))
					{
						Intent gotoOH = new Intent(mContext, Stool_Osmal.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("226"))
					{
						Intent gotoOH = new Intent(mContext, Calcium_Equivalents.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("227"))
					{
						Intent gotoOH = new Intent(mContext, con2si.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("228"))
					{
						Intent gotoOH = new Intent(mContext, fev1_prediction.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("229"))
					{
						Intent gotoOH = new Intent(mContext, food_interaction.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("230"))
					{
						Intent gotoOH = new Intent(mContext, Assess_disease_activity_in_Ankylosing_Spondylitis.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("231"))
					{
						Intent gotoOH = new Intent(mContext, BAS_G.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("232"))
					{
						Intent gotoOH = new Intent(mContext, CROP_INDEX.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("233"))
					{
						Intent gotoOH = new Intent(mContext, Wilson_Index_for_Predicting_Mortality.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("234"))
					{
						Intent gotoOH = new Intent(mContext, Prediction_of_Adverse_Outcomes_in_Children.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("235"))
					{
						Intent gotoOH = new Intent(mContext, IAIHG.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("236"))
					{
						Intent gotoOH = new Intent(mContext, APACHEII_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("237"))
					{
						Intent gotoOH = new Intent(mContext, ISHAK.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("238"))
					{
						Intent gotoOH = new Intent(mContext, PNFS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("239"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_NAFLD_histology_score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("240"))
					{
						// Ids "240" to "251", plus "254" and "255", are Toronto staging classes,
						// one per tumour type. Ids "252" and "253" break that run with two other
						// cancer screens.
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("241"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("242"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("243"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("244"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("245"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("246"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("247"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("248"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("249"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("250"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("251"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("252"))
					{
						Intent gotoOH = new Intent(mContext, Testicular_cancer.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("253"))
					{
						Intent gotoOH = new Intent(mContext, Ovarian_cancer.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("254"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("255"))
					{
						Intent gotoOH = new Intent(mContext, Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("256"))
					{
						Intent gotoOH = new Intent(mContext, Interpretation_algorithm_for_spirometry.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("257"))
					{
						Intent gotoOH = new Intent(mContext, Predicting_PEFR_FVC_FEF50_FEF75.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("258"))
					{
						// Ids "258" to "260" open the PRETEXT annotation factor classes. Id "264"
						// opens a separate PRETEXT screen.
						Intent gotoOH = new Intent(mContext, PRETEXT_annotation_factor_V.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("259"))
					{
						Intent gotoOH = new Intent(mContext, PRETEXT_annotation_factor_P.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("260"))
					{
						Intent gotoOH = new Intent(mContext, PRETEXT_annotation_factor_E_F_R_C_N_and_M.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("261"))
					{
						Intent gotoOH = new Intent(mContext, EASL_HEPB_Guidlines.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("262"))
					{
						Intent gotoOH = new Intent(mContext, Pediatric_Bone_Disease_Calculator.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("263"))
					{
						Intent gotoOH = new Intent(mContext, eular_criteria_for_sle.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("264"))
					{
						Intent gotoOH = new Intent(mContext, Pretext_for_Hepatoblastoma.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("265"))
					{
						Intent gotoOH = new Intent(mContext, HCC_Risk_Calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("266"))
					{
						Intent gotoOH = new Intent(mContext, IGERQ_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("267"))
					{
						Intent gotoOH = new Intent(mContext, endotracheal_tube_depth_and_tidal_volume.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("268"))
					{
						Intent gotoOH = new Intent(mContext, UmbilicalVein.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("269"))
					{
						Intent gotoOH = new Intent(mContext, pic_calc.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("270"))
					{
						Intent gotoOH = new Intent(mContext, SILC_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("271"))
					{
						Intent gotoOH = new Intent(mContext, Therapeutic_Drug_Index.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("272"))
					{
						Intent gotoOH = new Intent(mContext, MPS.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("273"))
					{
						Intent gotoOH = new Intent(mContext, RejectionIndex.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("274"))
					{
						Intent gotoOH = new Intent(mContext, GSD.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("275"))
					{
						Intent gotoOH = new Intent(mContext, LRTI_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("276"))
					{
						Intent gotoOH = new Intent(mContext, RIFLE_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("277"))
					{
						Intent gotoOH = new Intent(mContext, Eckhardt_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("278"))
					{
						// Id "278" opens a modified Wilson scoring class, separate from the one at
						// "143".
						Intent gotoOH = new Intent(mContext, Wilson_Disease_Scoring_System_Modified.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}			else if (gsrchtypeid.equals("279"))
					{
						// "279" is the highest id handled. A new calculator needs a new branch
						// with its own id string, and no lookup table elsewhere in this adapter
						// needs to change.
						Intent gotoOH = new Intent(mContext, JPN_Score.class);
						gotoOH.putExtra("frmsrch", "y");
						gotoOH.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(gotoOH);
					}
				}
			}
		});

		// The same view object is returned whether it was inflated or recycled, now bound to this
		// position and carrying its new listener.
		return view;
	}

	/* Network Check Condition */
	private boolean isNetworkAvailable() {
		// Asks the connectivity service for the active network. getActiveNetworkInfo returns null
		// when no network is active, which the check below treats as offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/* Returns "0" for an empty value */
	private String getifzero(String getvalue) {
		// Maps an empty string to "0" and returns any other value unchanged: "" gives "0" and "12"
		// gives "12". The journal branch only passes strings that start as "" and are replaced by
		// trimmed column values, so the argument is never null there.
		String rstype = "";
		if (getvalue.equals("")) {
			rstype = "0";
		} else {
			rstype = getvalue;
		}
		return rstype;
	}

	/* For load preference */
	private String loadSavedPreferences(String key) {
		// Reads the app's default shared preferences. A missing key yields "L", and the conference
		// branch sends whatever string comes back as the font size query value.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
		String frtintrnt = sharedPreferences.getString(key, "L");// default Label / No selection
		return frtintrnt;
	}

	/* Filter list: titles starting with the text first, then titles containing it */
	public void filter(String charText) {
		// The query is lower-cased with the default locale, and each title is lower-cased the same
		// way below, so matching ignores case: "ASP" matches "Aspirin".
		charText = charText.toLowerCase(Locale.getDefault());
		// The shown list and both buckets are emptied first, so no result from the previous query
		// survives.
		searchlist.clear();
		speedsearchlist1.clear();
		speedsearchlist2.clear();
		// An empty query leaves the shown list empty rather than restoring every item, so the view
		// shows no rows until some text is typed.
		if (charText.length() == 0) {
			searchlist.clear();
		} else {
			// Each master item is tested once. A prefix match goes to the first bucket; otherwise
			// a match anywhere goes to the second, so no item lands in both. For "asp", "Aspirin"
			// is a prefix match and "Baby aspirin" a contains match.
			for (SearchAppObject cal : arraylist) {
				if (cal.getTitle().toLowerCase(Locale.getDefault()).startsWith(charText)) {
					speedsearchlist1.add(cal);
				} else if (cal.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
					speedsearchlist2.add(cal);
				}
			}
			// Prefix matches are appended before contains matches, and each bucket keeps the
			// master list's sorted order. For "asp", the result is "Aspirin" followed by "Baby
			// aspirin".
			searchlist.addAll(speedsearchlist1);
			searchlist.addAll(speedsearchlist2);
		}
		// Tells the list view the data changed, so it calls getCount and getView again for the new
		// contents and rebinds each visible row's click listener.
		notifyDataSetChanged();
	}

}
