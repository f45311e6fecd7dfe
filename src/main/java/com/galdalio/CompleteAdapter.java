/*
 * Stores downloaded content rows in one local SQLite database file. It has eight tables: six
 * content tables (Diagnosis_Dilemma, Image_Gallery, Poll, QOD, Teaching_Files, Ped_News) and two
 * Inter tables of table and image rows keyed by a prefix and a question id. A caller builds the
 * adapter with a Context and calls Open or ReadOpen, which get the database through the nested
 * SQLiteOpenHelper. It then uses the insert, update, delete and fetch methods, which all go
 * through the shared mDb field, and calls close at the end. Each method maps its String arguments
 * onto the column names in the public constants, and each fetch returns a Cursor whose columns
 * follow its projection order.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The only state is the Context plus the helper and database from the latest open. The class does
 * no locking, so every caller of one instance shares the same mDb.
 */
public class CompleteAdapter {
	/**
	 * Every fetch projects this column first, so index 0 of every returned Cursor holds it. The
	 * six content inserts write it from the caller's id argument, while the two Inter inserts
	 * leave it out.
	 */
	public static final String ID = "_id";


	/**
	 * Diagnosis Dilemma starts here
	 */
	
	
	public static final String DIAGNOSISIMG = "diag_img_desc";
	/**
	 * diag_tblimg_desc and diag_img_desc are the last two values written by the diagnosis insert
	 * and update. They are also the last two fetched, at Cursor indexes 10 and 11.
	 */
	public static final String DIAGNOSISTBLIMG = "diag_tblimg_desc";
	
	/**
	 * Questionid is the column that fetchAllDiagnosisDilemmabyquestionid filters on. These strings
	 * go straight into SQL through ContentValues and query projections, so they must match the
	 * column names in the database file exactly.
	 */
	public static final String DIAGNOSISQUESTIONID = "Questionid";
	public static final String DIAGNOSISTITLE = "Title";
	public static final String DIAGNOSISIMAGE="Image";
	public static final String DIAGNOSISFILENAME="Filename";
	public static final String DIAGNOSISQUESTION = "Question";
	public static final String DIAGNOSISQUESTIONBY = "Questionby";
	public static final String DIAGNOSISSUBDATE = "subdate";
	public static final String DIAGNOSISGETANSWER = "GetAnswer";
	public static final String DIAGNOSISBUTTONCAPTION = "Buttoncaption";
	
	/**
	 * Diagnosis dilemma ends here
	 */

	/**
	 * Imagegallery starts here
	 */
	public static final String IMAGEGALLERYPLAINAUTH = "gal_plain_author_name";
	public static final String IMAGEGALLERYAUTHMAIL = "gal_authemail";
	public static final String IMAGEGALLERYKEYWORDS = "gal_keywords";
	public static final String IMAGEGALLERYCORRADDRESS = "gal_corr_address";
	public static final String IMAGEGALLERYIMGDESC = "gal_img_desc";
	public static final String IMAGEGALLERYIMGTABLE = "gal_img_table";
	
	
	public static final String IMAGEGALLERYCLINICALPROBLEM = "clinical_problem";
	public static final String IMAGEGALLERYPATH = "ImagePath";
	public static final String IMAGEGALLERYCORRECTANSWER = "CorrectAns";
	/**
	 * Qid is the column that fetchAllimagegallerybyquestionid filters on.
	 */
	public static final String IMAGEGALLERYQID = "Qid";
	/**
	 * Several tables reuse the same column names (GetAnswer, subdate, Question). Each constant is
	 * only ever paired with its own table in the methods below, so the shared names don't collide.
	 */
	public static final String IMAGEGALLERYGETANSWER = "GetAnswer";
	public static final String IMAGEGALLERYQUESTION = "question";
	public static final String IMAGEGALLERYSUBDATE = "subdate";
	public static final String IMAGEGALLERYAUTHOR = "imageauthor";
	public static final String IMAGEGALLERYAUTHORDETAILS = "imageauthordetails";
	public static final String IMAGEGALLERYTITLE = "gal_title";

	/**
	 * imagegallery ends here
	 */
	/**
	 * poll starts here
	 */
	public static final String POLLID = "Pollid";
	public static final String POLLQUESTION = "Pollquestion";
	/**
	 * The poll keeps exactly five option id and caption pairs as separate columns. insertpoll,
	 * updatepoll and both poll fetches write or read all ten, so a sixth option means changing all
	 * four methods plus the table.
	 */
	public static final String POLLOPTIONID1 = "Optionid1";
	public static final String POLLCAPTION1 = "Caption1";
	public static final String POLLOPTIONID2 = "Optionid2";
	public static final String POLLCAPTION2 = "Caption2";
	public static final String POLLOPTIONID3 = "Optionid3";
	public static final String POLLCAPTION3 = "Caption3";
	public static final String POLLOPTIONID4 = "Optionid4";
	public static final String POLLCAPTION4 = "Caption4";
	public static final String POLLOPTIONID5 = "Optionid5";

	public static final String POLLCAPTION5 = "Caption5";
	public static final String POLLDATE = "poll_date";

	/**
	 * poll ends here
	 */

	/**
	 * QOD starts here
	 */
	public static final String QODQNO = "Qno";
	/**
	 * Qno, declared just above, is the filter column of fetchAllqodbyqno. The question column
	 * shares the name Question with Diagnosis_Dilemma and Teaching_Files.
	 */
	public static final String QODQUESTION = "Question";
	public static final String QODSUBDATE = "subdate";
	public static final String QODGETANSWER = "GetAnswer";

	/**
	 * QOD ends here
	 */
	/**
	 * Teaching starts here
	 */
	public static final String TEACHINGFILESKEYWORDS = "teach_keywords";
	public static final String TEACHINGFILESCORRADDRESS = "teach_corr_address";
	public static final String TEACHINGFILESPLAINAUTH = "teach_plain_author_name";
	public static final String TEACHINGFILESTBLIMGDESC = "teach_tblimg_desc";
	public static final String TEACHINGFILESAUTHMAIL = "teach_authemail";
	public static final String TEACHINGFILESIMGDESC = "teach_img_desc";
	public static final String TEACHINGFILESIMGTABLE = "teach_img_table";

	/**
	 * qid is the filter column of fetchAllteachingfilebyqid. The same string is also int_qid in
	 * the two Inter tables.
	 */
	public static final String TEACHINGFILESQID = "qid";
	public static final String TEACHINGFILESTITLE = "Title";
	public static final String TEACHINGFILESAUTHOR = "Author";
	public static final String TEACHINGFILESAUTHORDETAILS = "AuthorDetails";
	public static final String TEACHINGFILESQUESTION = "Question";
	public static final String TEACHINGFILESDISCUSSION = "Discussion";
	public static final String TEACHINGFILESCASEIMAGE = "CaseImage";
	public static final String TEACHINGFILESTABLEIMAGE = "TableImage";
	/**
	 * The value is used verbatim as the column name, so it has to stay exactly as spelled to keep
	 * matching the table column.
	 */
	public static final String TEACHINGFILESDIAGNOSISBUTTONTEXT = "DiagnosisButtoText";
	public static final String TEACHINGFILESGETANSWER = "GetAnswer";
	public static final String TEACHINGFILESSUBDATE = "subdate";
	public static final String TEACHINGFILESCORRECTANS = "teach_correctanswer";

	/**
	 * Teaching ends here
	 */

	/**
	 * news starts here
	 */
	public static final String NEWSID = "newsid";
	/**
	 * newsid, declared just above, is the filter column of fetchAllpedinewsbyid. It is a separate
	 * column from the _id that insertNews also fills.
	 */
	public static final String NewSTitle = "news_title";
	public static final String NewsText = "news_text";
	public static final String NewsImage = "news_image";
	public static final String NewsDate = "news_date";
	public static final String NewsLink = "news_link";

	/**
	 * news ends here
	 */
	
	public static final String int_image_id = "image_id";
	/**
	 * Columns of Inter_Tables and Inter_Images. int_qid and IntPrefix exist in both tables and
	 * together select the rows for one item. table_id and image_id each also pick out the single
	 * row that the two Inter update methods change.
	 */
	public static final String int_table_id = "table_id";
	public static final String int_qid = "qid";
	public static final String int_image_details = "image_details";
	public static final String int_table_title = "table_title";
	public static final String int_table_text = "table_text";
	public static final String int_caseimage = "caseimage";
	public static final String int_table_prefix = "table_prefix";
	public static final String int_imgprefix = "imgprefix";
	public static final String IntPrefix = "int_prefix";
	
	
	/**
	 * Log tag used by the helper's onUpgrade message.
	 */
	private static final String TAG = "CompleteAdapter";
	/**
	 * Set by Open or ReadOpen. close calls through it, so calling close before either open throws
	 * a NullPointerException.
	 */
	private DataBaseHelper mDbhelper;
	/**
	 * The database that every insert, update, delete and fetch runs on. It is null until Open or
	 * ReadOpen succeeds, so any data method called first throws a NullPointerException.
	 */
	private SQLiteDatabase mDb;

	/**
	 * This constant holds all the DB tables reference
	 */
	private static final String DATABASE_TABLE1 = "Diagnosis_Dilemma";
	/**
	 * The suffix number is the table each method passes: 1 diagnosis, 2 image gallery, 3 poll, 4
	 * QOD, 5 teaching files, 6 news, 7 Inter tables, 8 Inter images.
	 */
	private static final String DATABASE_TABLE2 = "Image_Gallery";
	private static final String DATABASE_TABLE3 = "Poll";
	private static final String DATABASE_TABLE4 = "QOD";
	private static final String DATABASE_TABLE5 = "Teaching_Files";
	private static final String DATABASE_TABLE6 = "Ped_News";
	private static final String DATABASE_TABLE7 = "Inter_Tables";
	private static final String DATABASE_TABLE8 = "Inter_Images";

	/**
	 * Database name and version
	 */
	private static final String DATABASE_NAME = "ped_current_interactives_apr21.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A brand-new file (stored
	 * version 0) triggers onCreate, a lower stored version triggers onUpgrade, and a higher one
	 * makes the open fail through the default downgrade handling.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Context that each open builds its helper from; it is kept for the adapter's whole lifetime.
	 */
	private final Context mCtx;

	/**
	 * Opens or creates the named database file in the app's database directory, and routes version
	 * handling to the two callbacks below.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {
		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		/**
		 * Runs only when the file is first created. No CREATE TABLE statement runs here, so the
		 * eight tables the adapter uses have to be present in the file already for the inserts,
		 * updates and queries to find them.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// No tables are created here
		}

		/**
		 * Runs when the stored version is lower than DATABASE_VERSION. It logs the version change
		 * and then calls onCreate, which executes no SQL.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			onCreate(db);
		}

	}

	/**
	 * Only stores the Context; no database is opened until Open or ReadOpen.
	 */
	public CompleteAdapter(Context ctx) {
		this.mCtx = ctx;
	}
	
	/**
	 * Builds a fresh helper, asks it for a writable database and returns this for chaining, e.g.
	 * new CompleteAdapter(ctx).Open(). getWritableDatabase throws if the file can't be opened for
	 * writing. Calling Open again replaces mDbhelper and mDb without closing the earlier ones.
	 */
	public CompleteAdapter Open() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;

	}
	
	/**
	 * Works like Open but through getReadableDatabase. That normally also yields a writable
	 * database and falls back to read-only only when the file can't be opened for writing. In that
	 * case the insert, update and delete methods fail.
	 */
	public CompleteAdapter ReadOpen() throws SQLException {

		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;

	}
	
	
	/**
	 * Closes the database held by the current helper. The adapter can be opened again with Open or
	 * ReadOpen, each of which creates a new helper.
	 */
	public void close() {

		mDbhelper.close();
	}
	
	/**
	 * Adds one Diagnosis_Dilemma row from the twelve string arguments, each stored under its
	 * matching column constant. A null argument is stored as SQL NULL.
	 */
	public long insertDiagnosisDilemmaquestion(String id, String qid, String title, String question, String image, String filename, 
			String qby, String buttoncaption, String getansw, String pubdate, String diagtblimgdesc, String diagimgdesc) {

		ContentValues init = new ContentValues();

		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.DIAGNOSISQUESTIONID, qid);

		init.put(CompleteAdapter.DIAGNOSISTITLE, title);
		init.put(CompleteAdapter.DIAGNOSISQUESTION, question);
		init.put(CompleteAdapter.DIAGNOSISIMAGE, image);
		init.put(CompleteAdapter.DIAGNOSISFILENAME, filename);
		init.put(CompleteAdapter.DIAGNOSISQUESTIONBY, qby);
		init.put(CompleteAdapter.DIAGNOSISBUTTONCAPTION, buttoncaption);
		init.put(CompleteAdapter.DIAGNOSISGETANSWER, getansw);
		init.put(CompleteAdapter.DIAGNOSISSUBDATE, pubdate);
		init.put(CompleteAdapter.DIAGNOSISTBLIMG, diagtblimgdesc);
		init.put(CompleteAdapter.DIAGNOSISIMG, diagimgdesc);
		

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails (for example
		// on a constraint violation or a missing table) instead of throwing.
		return mDb.insert(DATABASE_TABLE1, null, init);

	}
	
	/**
	 * Adds one Image_Gallery row. The argument order differs from the order of the constants in
	 * the class, e.g. galcor goes to gal_corr_address and galauth to gal_authemail, so callers
	 * must follow this parameter list.
	 */
	public long insertimagegalleryquestion(String id, String clinical_problem, String imagepath,
			String correctAns, String qid, String getAnswer, String question,
			String subdate, String imageauthor, String imageauthordetails,
			String title, String galcor, String galauth, String galkeyword, String galimgdesc,
			String galplain, String galimgtbl)
	{

		ContentValues init = new ContentValues();

		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.IMAGEGALLERYCLINICALPROBLEM, clinical_problem);
		init.put(CompleteAdapter.IMAGEGALLERYPATH, imagepath);
		init.put(CompleteAdapter.IMAGEGALLERYCORRECTANSWER, correctAns);
		init.put(CompleteAdapter.IMAGEGALLERYQID, qid);
		init.put(CompleteAdapter.IMAGEGALLERYGETANSWER, getAnswer);
		init.put(CompleteAdapter.IMAGEGALLERYQUESTION, question);
		init.put(CompleteAdapter.IMAGEGALLERYSUBDATE, subdate);
		init.put(CompleteAdapter.IMAGEGALLERYAUTHOR, imageauthor);
		init.put(CompleteAdapter.IMAGEGALLERYAUTHORDETAILS, imageauthordetails);
		init.put(CompleteAdapter.IMAGEGALLERYTITLE, title);
		init.put(CompleteAdapter.IMAGEGALLERYCORRADDRESS, galcor);
		init.put(CompleteAdapter.IMAGEGALLERYAUTHMAIL, galauth);
		init.put(CompleteAdapter.IMAGEGALLERYKEYWORDS, galkeyword);
		init.put(CompleteAdapter.IMAGEGALLERYIMGDESC, galimgdesc);
		init.put(CompleteAdapter.IMAGEGALLERYPLAINAUTH, galplain);
		init.put(CompleteAdapter.IMAGEGALLERYIMGTABLE, galimgtbl);
		

		// Returns the new row id, or -1 if the insert failed.
		return mDb.insert(DATABASE_TABLE2, null, init);
	}
	
	/**
	 * Adds one Poll row holding the question, all five option id and caption pairs, and the date.
	 * A null passed for an unused pair is stored as NULL.
	 */
	public long insertpoll(String id, String poll_id, String poll_question,
			String option1, String caption1,String option2, String caption2,
			String option3, String caption3,String option4, String caption4, String option5,
			String caption5,String poll_date
			)
	{
		ContentValues init = new ContentValues();

		
		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.POLLID, poll_id);
		init.put(CompleteAdapter.POLLQUESTION, poll_question);
		
		init.put(CompleteAdapter.POLLOPTIONID1, option1);
		init.put(CompleteAdapter.POLLCAPTION1, caption1);
		

		init.put(CompleteAdapter.POLLOPTIONID2, option2);
		init.put(CompleteAdapter.POLLCAPTION2, caption2);
		

		init.put(CompleteAdapter.POLLOPTIONID3, option3);
		init.put(CompleteAdapter.POLLCAPTION3, caption3);
		

		init.put(CompleteAdapter.POLLOPTIONID4, option4);
		init.put(CompleteAdapter.POLLCAPTION4, caption4);
		

		init.put(CompleteAdapter.POLLOPTIONID5, option5);
		init.put(CompleteAdapter.POLLCAPTION5, caption5);
		
		init.put(CompleteAdapter.POLLDATE, poll_date);
		

	
		// Returns the new row id, or -1 on failure.
		return mDb.insert(DATABASE_TABLE3, null, init);
	}
	
	/**
	 * Adds one QOD row. qod_date, the fourth argument, is written to the subdate column, and
	 * qod_getans to GetAnswer.
	 */
	public long insertqod(String id, String qno, String qod_question, String qod_date, String qod_getans)
	{
		ContentValues init = new ContentValues();

		
		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.QODQNO, qno);
		init.put(CompleteAdapter.QODQUESTION, qod_question);
		init.put(CompleteAdapter.QODSUBDATE, qod_date);
		init.put(CompleteAdapter.QODGETANSWER, qod_getans);
		

		return mDb.insert(DATABASE_TABLE4, null, init);
	}
	/**
	 * Adds one Teaching_Files row from twenty arguments. The trailing short-named ones map as
	 * follows: tecor to teach_corr_address, teauth to teach_authemail, tekey to teach_keywords,
	 * teimgtbl to teach_tblimg_desc, teimgdesc to teach_img_desc, teplain to
	 * teach_plain_author_name and teimg to teach_img_table. Returns the row id, or -1 on failure.
	 */
	public long insertteachingfile(String id, String qid, String title, String author,
			String authordetails,String question, String discussion, String caseimage,
			String tableimage,String diagnosisbuttontext, String getanswer,
			String subdate,String correctans,String tecor,String teauth,String tekey,
			String teimgtbl,String teimgdesc,String teplain, String teimg)
	{
		ContentValues init = new ContentValues();

		
		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.TEACHINGFILESQID, qid);
		init.put(CompleteAdapter.TEACHINGFILESTITLE, title);
		
		init.put(CompleteAdapter.TEACHINGFILESAUTHOR, author);
		init.put(CompleteAdapter.TEACHINGFILESAUTHORDETAILS, authordetails);
		

		init.put(CompleteAdapter.TEACHINGFILESQUESTION, question);
		init.put(CompleteAdapter.TEACHINGFILESDISCUSSION, discussion);
		

		init.put(CompleteAdapter.TEACHINGFILESCASEIMAGE, caseimage);
		init.put(CompleteAdapter.TEACHINGFILESTABLEIMAGE, tableimage);
		

		init.put(CompleteAdapter.TEACHINGFILESDIAGNOSISBUTTONTEXT, diagnosisbuttontext);
		init.put(CompleteAdapter.TEACHINGFILESGETANSWER, getanswer);
		
		init.put(CompleteAdapter.TEACHINGFILESSUBDATE, subdate);
		init.put(CompleteAdapter.TEACHINGFILESCORRECTANS, correctans);
		
		init.put(CompleteAdapter.TEACHINGFILESCORRADDRESS, tecor);
		init.put(CompleteAdapter.TEACHINGFILESAUTHMAIL, teauth);
		
		init.put(CompleteAdapter.TEACHINGFILESKEYWORDS, tekey);
		init.put(CompleteAdapter.TEACHINGFILESTBLIMGDESC, teimgtbl);
		
		init.put(CompleteAdapter.TEACHINGFILESIMGDESC, teimgdesc);
		init.put(CompleteAdapter.TEACHINGFILESPLAINAUTH, teplain);
		
		init.put(CompleteAdapter.TEACHINGFILESIMGTABLE, teimg);
		
		

		return mDb.insert(DATABASE_TABLE5, null, init);
	}
	
	/**
	 * Adds one Ped_News row. id fills _id, and newsid fills the separate newsid column that
	 * fetchAllpedinewsbyid matches on. Returns the row id, or -1.
	 */
	public long insertNews(String id, String newsid, String newstitle, String newstxt, String newsimg, String newsdate, String newslink)
	{
		ContentValues init = new ContentValues();

		init.put(CompleteAdapter.ID, id);
		init.put(CompleteAdapter.NEWSID, newsid);
		init.put(CompleteAdapter.NewSTitle, newstitle);
		init.put(CompleteAdapter.NewsText, newstxt);
		init.put(CompleteAdapter.NewsImage, newsimg);
		init.put(CompleteAdapter.NewsDate, newsdate);
		init.put(CompleteAdapter.NewsLink, newslink);
		
		

		return mDb.insert(DATABASE_TABLE6, null, init);
	}
	
	/**
	 * Diagnosis Dilemma update goes here
	 */
	public Boolean updateDiagnosisDilemmaquestion(String id, String qid, String title, String question, String image, String filename, 
			String qby, String buttoncaption, String getansw, String pubdate, String diagtblimgdesc, String diagimgdesc) {

		// The null where clause below makes this write the same values into every row of
		// Diagnosis_Dilemma, _id included, rather than into one row chosen by id. On an empty
		// table nothing changes and no row is inserted, so a table with no rows needs
		// insertDiagnosisDilemmaquestion first.
		ContentValues cv = new ContentValues();
		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.DIAGNOSISQUESTIONID, qid);

		cv.put(CompleteAdapter.DIAGNOSISTITLE, title);
		cv.put(CompleteAdapter.DIAGNOSISQUESTION, question);
		cv.put(CompleteAdapter.DIAGNOSISIMAGE, image);
		cv.put(CompleteAdapter.DIAGNOSISFILENAME, filename);
		cv.put(CompleteAdapter.DIAGNOSISQUESTIONBY, qby);
		cv.put(CompleteAdapter.DIAGNOSISBUTTONCAPTION, buttoncaption);
		cv.put(CompleteAdapter.DIAGNOSISGETANSWER, getansw);
		cv.put(CompleteAdapter.DIAGNOSISSUBDATE, pubdate);
		cv.put(CompleteAdapter.DIAGNOSISTBLIMG, diagtblimgdesc);
		cv.put(CompleteAdapter.DIAGNOSISIMG, diagimgdesc);


		// update returns the count of affected rows; e.g. two stored rows give 2, so the method
		// returns true, and an empty table gives 0 and false.
		return mDb.update(DATABASE_TABLE1, cv, null, null) > 0;

	}
	
	/*
	 * Image Gallery update goes here
	 */
	
	public Boolean updateimagegalleryquestion(String id, String clinical_problem, String imagepath,
			String correctAns, String qid, String getAnswer, String question,
			String subdate, String imageauthor, String imageauthordetails,
			String title, String galcor, String galauth, String galkeyword, String galimgdesc,
			String galplain, String galimgtbl) {

		// Same whole-table update as the diagnosis version, for Image_Gallery: every row receives
		// these seventeen values.
		ContentValues cv = new ContentValues();
		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.IMAGEGALLERYCLINICALPROBLEM, clinical_problem);
		cv.put(CompleteAdapter.IMAGEGALLERYPATH, imagepath);
		cv.put(CompleteAdapter.IMAGEGALLERYCORRECTANSWER, correctAns);
		cv.put(CompleteAdapter.IMAGEGALLERYQID, qid);
		cv.put(CompleteAdapter.IMAGEGALLERYGETANSWER, getAnswer);
		cv.put(CompleteAdapter.IMAGEGALLERYQUESTION, question);
		cv.put(CompleteAdapter.IMAGEGALLERYSUBDATE, subdate);
		cv.put(CompleteAdapter.IMAGEGALLERYAUTHOR, imageauthor);
		cv.put(CompleteAdapter.IMAGEGALLERYAUTHORDETAILS, imageauthordetails);
		cv.put(CompleteAdapter.IMAGEGALLERYTITLE, title);
		cv.put(CompleteAdapter.IMAGEGALLERYCORRADDRESS, galcor);
		cv.put(CompleteAdapter.IMAGEGALLERYAUTHMAIL, galauth);
		cv.put(CompleteAdapter.IMAGEGALLERYKEYWORDS, galkeyword);
		cv.put(CompleteAdapter.IMAGEGALLERYIMGDESC, galimgdesc);
		cv.put(CompleteAdapter.IMAGEGALLERYPLAINAUTH, galplain);
		cv.put(CompleteAdapter.IMAGEGALLERYIMGTABLE, galimgtbl);

		// True only if the table had at least one row to change.
		return mDb.update(DATABASE_TABLE2, cv, null, null) > 0;

	}
	
	/*
	 * poll update goes here
	 */
	public Boolean updatepoll(String id, String poll_id, String poll_question,
			String option1, String caption1,String option2, String caption2,
			String option3, String caption3,String option4, String caption4, String option5,
			String caption5,String poll_date
			)
	{
		// Overwrites every Poll row with this question, the five option pairs and the date.
		ContentValues cv = new ContentValues();

		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.POLLID, poll_id);
		cv.put(CompleteAdapter.POLLQUESTION, poll_question);
		
		cv.put(CompleteAdapter.POLLOPTIONID1, option1);
		cv.put(CompleteAdapter.POLLCAPTION1, caption1);
		

		cv.put(CompleteAdapter.POLLOPTIONID2, option2);
		cv.put(CompleteAdapter.POLLCAPTION2, caption2);
		

		cv.put(CompleteAdapter.POLLOPTIONID3, option3);
		cv.put(CompleteAdapter.POLLCAPTION3, caption3);
		

		cv.put(CompleteAdapter.POLLOPTIONID4, option4);
		cv.put(CompleteAdapter.POLLCAPTION4, caption4);
		

		cv.put(CompleteAdapter.POLLOPTIONID5, option5);
		cv.put(CompleteAdapter.POLLCAPTION5, caption5);
		
		cv.put(CompleteAdapter.POLLDATE, poll_date);
		
		// False when the Poll table is empty, since no row was there to change.
		return mDb.update(DATABASE_TABLE3, cv, null, null) > 0;
	}
	
	/*
	 * QOD update starts here
	 * 
	 */
	public Boolean updateqod(String id, String qno, String qod_question, String qod_date, String qod_getans)
	{
		// Overwrites every QOD row with these values.
		ContentValues cv = new ContentValues();

		
		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.QODQNO, qno);
		cv.put(CompleteAdapter.QODQUESTION, qod_question);
		cv.put(CompleteAdapter.QODSUBDATE, qod_date);
		cv.put(CompleteAdapter.QODGETANSWER, qod_getans);
		
		// True only when at least one QOD row existed.
		return mDb.update(DATABASE_TABLE4, cv, null, null) > 0;
		
	}
	
	/*
	 * Teaching file update goes here
	 */
	
	public Boolean updateteachingfile(String id, String qid, String title, String author,
			String authordetails,String question, String discussion, String caseimage,
			String tableimage,String diagnosisbuttontext, String getanswer,
			String subdate,String correctans,String tecor,String teauth,String tekey,
			String teimgtbl,String teimgdesc,String teplain, String teimg)
	{
		// Overwrites every Teaching_Files row with the twenty values, using the same
		// argument-to-column mapping as insertteachingfile.
		ContentValues cv = new ContentValues();

		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.TEACHINGFILESQID, qid);
		cv.put(CompleteAdapter.TEACHINGFILESTITLE, title);
		
		cv.put(CompleteAdapter.TEACHINGFILESAUTHOR, author);
		cv.put(CompleteAdapter.TEACHINGFILESAUTHORDETAILS, authordetails);
		

		cv.put(CompleteAdapter.TEACHINGFILESQUESTION, question);
		cv.put(CompleteAdapter.TEACHINGFILESDISCUSSION, discussion);
		

		cv.put(CompleteAdapter.TEACHINGFILESCASEIMAGE, caseimage);
		cv.put(CompleteAdapter.TEACHINGFILESTABLEIMAGE, tableimage);
		

		cv.put(CompleteAdapter.TEACHINGFILESDIAGNOSISBUTTONTEXT, diagnosisbuttontext);
		cv.put(CompleteAdapter.TEACHINGFILESGETANSWER, getanswer);
		
		cv.put(CompleteAdapter.TEACHINGFILESSUBDATE, subdate);
		cv.put(CompleteAdapter.TEACHINGFILESCORRECTANS, correctans);
		
		cv.put(CompleteAdapter.TEACHINGFILESCORRADDRESS, tecor);
		cv.put(CompleteAdapter.TEACHINGFILESAUTHMAIL, teauth);
		
		cv.put(CompleteAdapter.TEACHINGFILESKEYWORDS, tekey);
		cv.put(CompleteAdapter.TEACHINGFILESTBLIMGDESC, teimgtbl);
		
		cv.put(CompleteAdapter.TEACHINGFILESIMGDESC, teimgdesc);
		cv.put(CompleteAdapter.TEACHINGFILESPLAINAUTH, teplain);
		
		cv.put(CompleteAdapter.TEACHINGFILESIMGTABLE, teimg);
		

		
		// False when Teaching_Files holds no rows.
		return mDb.update(DATABASE_TABLE5, cv, null, null) > 0;
	}
	
	/*
	 * Ped nEws update goes here
	 */
	public Boolean updatepedinews(String id, String newsid, String newstitle,
			String newstxt, String newsimg, String newsdate, String newslink) {

		// Overwrites every Ped_News row with these seven values.
		ContentValues cv = new ContentValues();	
		cv.put(CompleteAdapter.ID, id);
		cv.put(CompleteAdapter.NEWSID, newsid);
		cv.put(CompleteAdapter.NewSTitle, newstitle);
		cv.put(CompleteAdapter.NewsText, newstxt);
		cv.put(CompleteAdapter.NewsImage, newsimg);
		cv.put(CompleteAdapter.NewsDate, newsdate);
		cv.put(CompleteAdapter.NewsLink, newslink);
		

		// Returns false on an empty Ped_News table.
		return mDb.update(DATABASE_TABLE6, cv, null, null) > 0;
	}
	
	/**
	 * Adds one Inter_Tables row. Unlike the content inserts, no _id value is passed, so that
	 * column gets whatever the table definition supplies. Returns the row id, or -1.
	 */
	public long insertInterTable(String intprefix, String qid, String tableId,
			String tableText, String tableTitle, String tablePrefix) {

		ContentValues init = new ContentValues();

		init.put(CompleteAdapter.IntPrefix, intprefix);
		init.put(CompleteAdapter.int_qid, qid);
		init.put(CompleteAdapter.int_table_id, tableId);
		init.put(CompleteAdapter.int_table_text, tableText);
		init.put(CompleteAdapter.int_table_title, tableTitle);
		init.put(CompleteAdapter.int_table_prefix, tablePrefix);

		return mDb.insert(DATABASE_TABLE7, null, init);
	}
	
	/**
	 * Adds one Inter_Images row, with caseId stored in the caseimage column. No _id is supplied.
	 * Returns the row id, or -1.
	 */
	public long insertInterImage(String intprefix, String qid, String imageId,
			String caseId, String imageDetails, String imgPrefix) {

		ContentValues init = new ContentValues();

		init.put(CompleteAdapter.IntPrefix, intprefix); 
		init.put(CompleteAdapter.int_qid, qid);
		init.put(CompleteAdapter.int_image_id, imageId);
		init.put(CompleteAdapter.int_caseimage, caseId);
		init.put(CompleteAdapter.int_image_details, imageDetails);
		init.put(CompleteAdapter.int_imgprefix, imgPrefix);

		return mDb.insert(DATABASE_TABLE8, null, init);
	}
	
	/**
	 * Changes the Inter_Tables rows identified by the prefix and table id pair. Those two key
	 * columns appear only in the where clause and keep their values, while qid, text, title and
	 * table prefix are overwritten.
	 */
	public Boolean updateInterTable(String intprefix, String qid, String tableId,
			String tableText, String tableTitle, String tablePrefix) {

		ContentValues cv = new ContentValues();
		cv.put(CompleteAdapter.int_qid, qid);
		cv.put(CompleteAdapter.int_table_text, tableText);
		cv.put(CompleteAdapter.int_table_title, tableTitle);
		cv.put(CompleteAdapter.int_table_prefix, tablePrefix);


		// The ? placeholders are bound in order, so the array lists intprefix first and tableId
		// second. String.valueOf turns a null argument into the text "null", which matches only
		// rows storing that text, never SQL NULL. If, e.g., no row has prefix A with table id 3, 0
		// rows change, the result is false, and no row is created.
		return mDb.update(DATABASE_TABLE7, cv, CompleteAdapter.IntPrefix + "=?" + " and " + 
		CompleteAdapter.int_table_id + "=?", new String[] { String.valueOf(intprefix), String.valueOf(tableId) }) > 0;

	}
	
	/**
	 * Changes the Inter_Images rows identified by prefix and image id. The key columns keep their
	 * values while qid, caseimage, details and image prefix are replaced.
	 */
	public Boolean updateInterImage(String intprefix, String qid, String imageId,
			String caseId, String imageDetails, String imgPrefix) {

		ContentValues cv = new ContentValues();	
		cv.put(CompleteAdapter.int_qid, qid);
		cv.put(CompleteAdapter.int_caseimage, caseId);
		cv.put(CompleteAdapter.int_image_details, imageDetails);
		cv.put(CompleteAdapter.int_imgprefix, imgPrefix);

		// Placeholders bind intprefix, then imageId; returns false when no matching row exists.
		return mDb.update(DATABASE_TABLE8, cv, CompleteAdapter.IntPrefix + "=?" + " and " +
		CompleteAdapter.int_image_id + "=?", new String[] { String.valueOf(intprefix), String.valueOf(imageId) }) > 0;
	}
	
	/**
	 * Removes every Inter_Tables row. The result is true when delete reports more than zero rows.
	 */
	public boolean deleteAllInterTables()

	{
		return mDb.delete(DATABASE_TABLE7, null, null) > 0;

	}
	
	/**
	 * Removes every Inter_Images row; true when delete reports more than zero rows.
	 */
	public boolean deleteAllInterImages()

	{
		return mDb.delete(DATABASE_TABLE8, null, null) > 0;

	}
	/**
	 * Removes the Inter_Tables rows for one prefix and qid pair, the same pair fetchInterTable
	 * reads by. A pair with no rows gives false.
	 */
	public boolean deleteInterTables(String Int_prefix, String qid)
	{
		return mDb.delete(DATABASE_TABLE7, CompleteAdapter.IntPrefix + "=? and " + CompleteAdapter.int_qid + "=?", new String[] { String.valueOf(Int_prefix), String.valueOf(qid) }) > 0;
	}
	/**
	 * Removes the Inter_Images rows for one prefix and qid pair, the same pair fetchInterImage
	 * reads by.
	 */
	public boolean deleteInterImages(String Int_prefix, String qid)
	{
		return mDb.delete(DATABASE_TABLE8, CompleteAdapter.IntPrefix + "=? and " + CompleteAdapter.int_qid + "=?", new String[] { String.valueOf(Int_prefix), String.valueOf(qid) }) > 0;
	}
	/**
	 * Removes all Inter_Tables rows with this prefix across every qid. A null argument becomes the
	 * text "null" through String.valueOf.
	 */
	public boolean deleteInterTablesByIntePrefix(String Int_prefix)
	{
		return mDb.delete(DATABASE_TABLE7, CompleteAdapter.IntPrefix + "=?", new String[] { String.valueOf(Int_prefix) }) > 0;
	}
	
	
	/**
	 * Removes all Inter_Images rows with this prefix across every qid.
	 */
	public boolean deleteInterImagesByIntePrefix(String Int_prefix)
	{
		return mDb.delete(DATABASE_TABLE8, CompleteAdapter.IntPrefix + "=?", new String[] { String.valueOf(Int_prefix) }) > 0;
	}
	
	/**
	 * Delete all table for Diagnosis dilemma
	 */
	public boolean deleteAllDiagnosisDilemmaquestion()

	{
		// A null where clause makes delete remove every row of the table.
		return mDb.delete(DATABASE_TABLE1, null, null) > 0;

	}
	
	/**
	 * Delete all table for Imagegallery
	 */
	public boolean deleteAllimagegalleryquestion()

	{
		// Removes every Image_Gallery row.
		return mDb.delete(DATABASE_TABLE2, null, null) > 0;

	}
	
	/**
	 * Delete all table for Poll
	 */
	public boolean deletepoll()

	{
		// Removes every Poll row.
		return mDb.delete(DATABASE_TABLE3, null, null) > 0;

	}
	
	/**
	 * Delete all table for QOD
	 */
	public boolean deleteqod()

	{
		// Removes every QOD row.
		return mDb.delete(DATABASE_TABLE4, null, null) > 0;

	}
	
	

	
	/**
	 * Delete all table for teaching file
	 */
	public boolean deleteteachingfile()

	{
		// Removes every Teaching_Files row.
		return mDb.delete(DATABASE_TABLE5, null, null) > 0;

	}

	
	/**
	 * Delete all table for Ped news
	 */
	public boolean deletepedinews()

	{
		// Removes every Ped_News row.
		return mDb.delete(DATABASE_TABLE6, null, null) > 0;

	}

	/**
	 * Diagnosis dilemma fetch all table details
	 */
	public Cursor fetchAllDiagnosisDilemmaquestion()

	{
		// Returns every Diagnosis_Dilemma row with columns in projection order, so _id is at index
		// 0, Questionid at 1 and diag_img_desc at 11. No orderBy is given, so row order is
		// whatever SQLite returns. The caller owns the Cursor and must close it.
		return mDb.query(DATABASE_TABLE1, new String[] { ID,
				CompleteAdapter.DIAGNOSISQUESTIONID, CompleteAdapter.DIAGNOSISTITLE,
				CompleteAdapter.DIAGNOSISQUESTION, CompleteAdapter.DIAGNOSISIMAGE,
				CompleteAdapter.DIAGNOSISFILENAME,
				CompleteAdapter.DIAGNOSISQUESTIONBY, CompleteAdapter.DIAGNOSISBUTTONCAPTION,
				CompleteAdapter.DIAGNOSISGETANSWER,CompleteAdapter.DIAGNOSISSUBDATE, CompleteAdapter.DIAGNOSISTBLIMG, 
				CompleteAdapter.DIAGNOSISIMG}, null, null,
				null, null, null, null);

	}
	
	/*
	 * Selectively fetch diagnosis by question id
	 */
	
	public Cursor fetchAllDiagnosisDilemmabyquestionid(String qid)

	{
		// Same projection, filtered on Questionid equal to qid. An unknown qid gives an empty
		// Cursor (getCount 0), not null.
		return mDb.query(DATABASE_TABLE1, new String[] { ID,
				CompleteAdapter.DIAGNOSISQUESTIONID, CompleteAdapter.DIAGNOSISTITLE,
				CompleteAdapter.DIAGNOSISQUESTION, CompleteAdapter.DIAGNOSISIMAGE,
				CompleteAdapter.DIAGNOSISFILENAME,
				CompleteAdapter.DIAGNOSISQUESTIONBY, CompleteAdapter.DIAGNOSISBUTTONCAPTION,
				CompleteAdapter.DIAGNOSISGETANSWER,CompleteAdapter.DIAGNOSISSUBDATE, CompleteAdapter.DIAGNOSISTBLIMG, 
				CompleteAdapter.DIAGNOSISIMG}, CompleteAdapter.DIAGNOSISQUESTIONID + "=?", new String[] { String.valueOf(qid) },
				null, null, null, null);

	}
	
	
	
	
	/**
	 * Imagegallery  fetch all table details
	 */
	public Cursor fetchAllimagegalleryquestion()

	{
		// All Image_Gallery rows, seventeen columns with _id first and gal_img_table last. The
		// caller closes the Cursor.
		return mDb.query(DATABASE_TABLE2, new String[] { ID,
				CompleteAdapter.IMAGEGALLERYCLINICALPROBLEM, CompleteAdapter.IMAGEGALLERYPATH,
				CompleteAdapter.IMAGEGALLERYCORRECTANSWER, CompleteAdapter.IMAGEGALLERYQID,
				CompleteAdapter.IMAGEGALLERYGETANSWER,
				CompleteAdapter.IMAGEGALLERYQUESTION, CompleteAdapter.IMAGEGALLERYSUBDATE,
				CompleteAdapter.IMAGEGALLERYAUTHOR,CompleteAdapter.IMAGEGALLERYAUTHORDETAILS, CompleteAdapter.IMAGEGALLERYTITLE, 
				CompleteAdapter.IMAGEGALLERYCORRADDRESS, CompleteAdapter.IMAGEGALLERYAUTHMAIL,
				CompleteAdapter.IMAGEGALLERYKEYWORDS, CompleteAdapter.IMAGEGALLERYIMGDESC,
				CompleteAdapter.IMAGEGALLERYPLAINAUTH, CompleteAdapter.IMAGEGALLERYIMGTABLE
				}, null, null,
				null, null, null, null);

	}
	
	public Cursor fetchAllimagegallerybyquestionid(String qid)
	{
		// Image_Gallery rows whose Qid equals the argument, with the same column layout; an empty
		// Cursor when none match.
		return mDb.query(DATABASE_TABLE2, new String[] { ID,
				CompleteAdapter.IMAGEGALLERYCLINICALPROBLEM, CompleteAdapter.IMAGEGALLERYPATH,
				CompleteAdapter.IMAGEGALLERYCORRECTANSWER, CompleteAdapter.IMAGEGALLERYQID,
				CompleteAdapter.IMAGEGALLERYGETANSWER,
				CompleteAdapter.IMAGEGALLERYQUESTION, CompleteAdapter.IMAGEGALLERYSUBDATE,
				CompleteAdapter.IMAGEGALLERYAUTHOR,CompleteAdapter.IMAGEGALLERYAUTHORDETAILS, CompleteAdapter.IMAGEGALLERYTITLE, 
				CompleteAdapter.IMAGEGALLERYCORRADDRESS, CompleteAdapter.IMAGEGALLERYAUTHMAIL,
				CompleteAdapter.IMAGEGALLERYKEYWORDS, CompleteAdapter.IMAGEGALLERYIMGDESC,
				CompleteAdapter.IMAGEGALLERYPLAINAUTH, CompleteAdapter.IMAGEGALLERYIMGTABLE
				}, CompleteAdapter.IMAGEGALLERYQID + "=?", new String[] { String.valueOf(qid) },
				null, null, null, null);

	}
	
	/**
	 * Poll  fetch all table details
	 */
	public Cursor fetchAllpoll()

	{
		// All Poll rows. Option id and caption columns alternate from index 3, so option n sits at
		// 2n+1 and its caption at 2n+2, e.g. option 5 at 11 and caption 5 at 12, with poll_date at
		// 13.
		return mDb.query(DATABASE_TABLE3, new String[] { ID,
				CompleteAdapter.POLLID, CompleteAdapter.POLLQUESTION,
				CompleteAdapter.POLLOPTIONID1, CompleteAdapter.POLLCAPTION1,
				CompleteAdapter.POLLOPTIONID2, CompleteAdapter.POLLCAPTION2,
				CompleteAdapter.POLLOPTIONID3, CompleteAdapter.POLLCAPTION3,
				CompleteAdapter.POLLOPTIONID4, CompleteAdapter.POLLCAPTION4,
				CompleteAdapter.POLLOPTIONID5, CompleteAdapter.POLLCAPTION5,
				CompleteAdapter.POLLDATE
				}, null, null,
				null, null, null, null);

	}
	
	public Cursor fetchAllpollpollid(String poll_id)
	{
		// Poll rows whose Pollid equals poll_id, with the same index layout as fetchAllpoll.
		return mDb.query(DATABASE_TABLE3, new String[] { ID,
				CompleteAdapter.POLLID, CompleteAdapter.POLLQUESTION,
				CompleteAdapter.POLLOPTIONID1, CompleteAdapter.POLLCAPTION1,
				CompleteAdapter.POLLOPTIONID2, CompleteAdapter.POLLCAPTION2,
				CompleteAdapter.POLLOPTIONID3, CompleteAdapter.POLLCAPTION3,
				CompleteAdapter.POLLOPTIONID4, CompleteAdapter.POLLCAPTION4,
				CompleteAdapter.POLLOPTIONID5, CompleteAdapter.POLLCAPTION5,
				CompleteAdapter.POLLDATE
				}, CompleteAdapter.POLLID + "=?", new String[] { String.valueOf(poll_id) },
				null, null, null, null);

	}
	
	
	
	/**
	 * QOD  fetch all table details
	 */
	public Cursor fetchAllqod()

	{
		// All QOD rows, with _id, Qno, Question, subdate and GetAnswer at indexes 0 to 4.
		return mDb.query(DATABASE_TABLE4, new String[] { ID,
				CompleteAdapter.QODQNO, CompleteAdapter.QODQUESTION,
				CompleteAdapter.QODSUBDATE, CompleteAdapter.QODGETANSWER
				}, null, null,
				null, null, null, null);

	}
	
	public Cursor fetchAllqodbyqno(String qno)
	{
		// QOD rows whose Qno equals qno; empty when none match.
		return mDb.query(DATABASE_TABLE4, new String[] { ID,
				CompleteAdapter.QODQNO, CompleteAdapter.QODQUESTION,
				CompleteAdapter.QODSUBDATE, CompleteAdapter.QODGETANSWER
				}, CompleteAdapter.QODQNO + "=?", new String[] { String.valueOf(qno) },
				null, null, null, null);

	}
	
	
	
	/**
	 * Teaching file  fetch all table details
	 */
	public Cursor fetchAllteachingfile()

	{
		// All Teaching_Files rows with _id first and qid second. The caller owns and closes the
		// Cursor.
		return mDb.query(DATABASE_TABLE5, new String[] { ID,
				CompleteAdapter.TEACHINGFILESQID, CompleteAdapter.TEACHINGFILESTITLE,
				CompleteAdapter.TEACHINGFILESAUTHOR, CompleteAdapter.TEACHINGFILESAUTHORDETAILS,
				CompleteAdapter.TEACHINGFILESQUESTION, CompleteAdapter.TEACHINGFILESDISCUSSION,
				CompleteAdapter.TEACHINGFILESCASEIMAGE, CompleteAdapter.TEACHINGFILESTABLEIMAGE,
				CompleteAdapter.TEACHINGFILESDIAGNOSISBUTTONTEXT, CompleteAdapter.TEACHINGFILESGETANSWER,
				CompleteAdapter.TEACHINGFILESSUBDATE, CompleteAdapter.TEACHINGFILESCORRECTANS,
				CompleteAdapter.TEACHINGFILESCORRADDRESS, CompleteAdapter.TEACHINGFILESAUTHMAIL,
				CompleteAdapter.TEACHINGFILESKEYWORDS, CompleteAdapter.TEACHINGFILESTBLIMGDESC,
				CompleteAdapter.TEACHINGFILESIMGDESC, CompleteAdapter.TEACHINGFILESPLAINAUTH,
				CompleteAdapter.TEACHINGFILESTABLEIMAGE, CompleteAdapter.TEACHINGFILESIMGTABLE
				}, null, null,
				null, null, null, null);

	}
	
	public Cursor fetchAllteachingfilebyqid(String qid)
	{
		// Teaching_Files rows whose qid column equals the argument; an empty Cursor when none
		// match.
		return mDb.query(DATABASE_TABLE5, new String[] { ID,
				CompleteAdapter.TEACHINGFILESQID, CompleteAdapter.TEACHINGFILESTITLE,
				CompleteAdapter.TEACHINGFILESAUTHOR, CompleteAdapter.TEACHINGFILESAUTHORDETAILS,
				CompleteAdapter.TEACHINGFILESQUESTION, CompleteAdapter.TEACHINGFILESDISCUSSION,
				CompleteAdapter.TEACHINGFILESCASEIMAGE, CompleteAdapter.TEACHINGFILESTABLEIMAGE,
				CompleteAdapter.TEACHINGFILESDIAGNOSISBUTTONTEXT, CompleteAdapter.TEACHINGFILESGETANSWER,
				CompleteAdapter.TEACHINGFILESSUBDATE, CompleteAdapter.TEACHINGFILESCORRECTANS,
				CompleteAdapter.TEACHINGFILESCORRADDRESS, CompleteAdapter.TEACHINGFILESAUTHMAIL,
				CompleteAdapter.TEACHINGFILESKEYWORDS, CompleteAdapter.TEACHINGFILESTBLIMGDESC,
				CompleteAdapter.TEACHINGFILESIMGDESC, CompleteAdapter.TEACHINGFILESPLAINAUTH,
				CompleteAdapter.TEACHINGFILESTABLEIMAGE, CompleteAdapter.TEACHINGFILESIMGTABLE
				}, CompleteAdapter.TEACHINGFILESQID + "=?", new String[] { String.valueOf(qid) },
				null, null, null, null);

	}
	
	
	
	/**
	 * Ped News  fetch all table details
	 */
	public Cursor fetchAllpedinews()

	{
		// All Ped_News rows: _id, newsid, title, text, image, date and link, in that order.
		return mDb.query(DATABASE_TABLE6, new String[] { ID,
				CompleteAdapter.NEWSID, CompleteAdapter.NewSTitle,
				CompleteAdapter.NewsText, CompleteAdapter.NewsImage,
				CompleteAdapter.NewsDate, CompleteAdapter.NewsLink
				}, null, null,
				null, null, null, null);

	}
	
	public Cursor fetchAllpedinewsbyid(String newsid)
	{
		// Ped_News rows whose newsid column matches, not the _id column.
		return mDb.query(DATABASE_TABLE6, new String[] { ID,
				CompleteAdapter.NEWSID, CompleteAdapter.NewSTitle,
				CompleteAdapter.NewsText, CompleteAdapter.NewsImage,
				CompleteAdapter.NewsDate, CompleteAdapter.NewsLink
				}, CompleteAdapter.NEWSID + "=?", new String[] { String.valueOf(newsid) },
				null, null, null, null);

	}
	
	public Cursor fetchInterImage(String Int_prefix, String qid)
	{
		// Inter_Images rows for one prefix and qid, the pair that insertInterImage writes and
		// deleteInterImages removes. Placeholders bind prefix first, then qid.
		return mDb.query(DATABASE_TABLE8, new String[] { ID,
				CompleteAdapter.IntPrefix, CompleteAdapter.int_qid,
				CompleteAdapter.int_image_id, CompleteAdapter.int_caseimage,
				CompleteAdapter.int_image_details, CompleteAdapter.int_imgprefix
				}, CompleteAdapter.IntPrefix + "=?" + " and " + 
				CompleteAdapter.int_qid + "=?", new String[] { String.valueOf(Int_prefix), String.valueOf(qid) },
				null, null, null, null);
	}
	
	public Cursor fetchInterTable(String Int_prefix, String qid)
	{
		// Inter_Tables rows for one prefix and qid. Each row's table_id tells apart the tables
		// stored under that pair, and updateInterTable uses it with the prefix.
		return mDb.query(DATABASE_TABLE7, new String[] { ID,
				CompleteAdapter.IntPrefix, CompleteAdapter.int_qid,
				CompleteAdapter.int_table_id, CompleteAdapter.int_table_text,
				CompleteAdapter.int_table_title, CompleteAdapter.int_table_prefix
				}, CompleteAdapter.IntPrefix + "=?" + " and " + 
				CompleteAdapter.int_qid + "=?", new String[] { String.valueOf(Int_prefix), String.valueOf(qid) },
				null, null, null, null);
	}
}
