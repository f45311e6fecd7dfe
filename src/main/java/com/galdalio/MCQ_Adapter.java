/*
 * Keeps a local SQLite quiz database, "mcq_quiz.db", with six tables: categories, questions, user
 * answers, per-category list data, attempt tracking and offline tracks. A caller builds the
 * adapter with a Context and must call Open or ReadOpen before any other method, because those
 * calls set mDb, which every query and write goes through. Most fetch methods return an open
 * Cursor that the caller must close. The getAll*Questions methods instead turn active question
 * rows into Question objects and close their own cursor. Answer, stats and track rows are tied to
 * a category through cat_id or track_cat_id.
 */
package com.galdalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MCQ_Adapter {

	/**
	 * The six table names are referred to only by number below: 1 categories, 2 questions, 3 user
	 * answers, 4 category list, 5 attempt tracking, 6 offline tracks.
	 */
	private static final String DATABASE_TABLE1 = "mcq_cat";
	private static final String DATABASE_TABLE2 = "mcq_questions";
	private static final String DATABASE_TABLE3 = "mcq_user_ans";
	private static final String DATABASE_TABLE4 = "mcq_catlist";
	private static final String DATABASE_TABLE5 = "mcq_track_attempt";
	private static final String DATABASE_TABLE6 = "mcq_off_track";
	/**
	 * Col_catid, Col_cat_id, UACol_catid and CLCol_catid all hold "cat_id", so they can be swapped
	 * freely. The raw subqueries rely on the questions and answers tables sharing the cat_id and
	 * quest_id column names.
	 */
	public static final String Col_catid = "cat_id";
	public static final String Col_catname = "cat_name";
	public static final String Col_schedule = "schedule";
	public static final String Col_activeflag = "active_flag";
	public static final String Col_authorname = "authorname";

	public static final String Col_questid = "quest_id";
	public static final String Col_cat_id = "cat_id";
	public static final String Col_question = "question";
	public static final String Col_correctans = "correct_ans";
	public static final String Col_ans1 = "ans1";
	public static final String Col_ans2 = "ans2";
	public static final String Col_ans3 = "ans3";
	public static final String Col_ans4 = "ans4";
	public static final String Col_ans5 = "ans5";
	public static final String Col_ansdesc = "ans_desc";
	public static final String Col_questimage = "quest_image";
	public static final String Col_adddate = "add_date";

	/**
	 * Col_uansid through Col_useranspos name the same user-answer columns as the UACol_ block
	 * further down; the fetch methods use either set.
	 */
	public static final String Col_uansid = "uans_id";
	public static final String Col_uans = "uans";
	public static final String Col_timespent = "time_spent";
	public static final String Col_quizby = "quiz_by";
	public static final String Col_submitdate = "submitdate";
	public static final String Col_useranspos = "user_anspos";

	public static final String CLCol_catid = "cat_id";
	public static final String CLCol_difficulty = "difficulty";
	public static final String CLCol_usercount = "user_count";

	/**
	 * Columns of the attempt-tracking table. track_cat_id holds a category id, and every lookup
	 * and update of this table matches on it.
	 */
	public static final String TACol_trackid = "track_id";
	public static final String TACol_trackcatid = "track_cat_id";
	public static final String TACol_trackquizby = "track_quiz_by";
	public static final String TACol_attemptcount = "attemptcount";
	public static final String TACol_correctanscount = "correctanscount";
	public static final String TACol_totalquescount = "totalquescount";
	public static final String TACol_timespend = "time_spend";
	public static final String TACol_lastattemptdate = "lastattemptdate";

	public static final String UACol_uans_id = "uans_id";
	public static final String UACol_catid = "cat_id";
	public static final String UACol_questid = "quest_id";
	public static final String UACol_uans = "uans";
	public static final String UACol_timespent = "time_spent";
	public static final String UACol_quizby = "quiz_by";
	public static final String UACol_submitdate = "submitdate";
	public static final String UACol_correctans = "correct_ans";
	public static final String UACol_useranspos = "user_anspos";

	/**
	 * Columns of the offline-track table, which takes its cat_id column from Col_catid.
	 */
	public static final String Col_qus_id="qus_id";
	public static final String Col_quiz_by="quiz_by";
	public static final String Col_newFormat="newFormat";
	public static final String Col_usroptn_indx="usroptn_indx";
	public static final String Col_new_time_spent="new_time_spent";
	public static final String Col_atmptno="atmptno";
	public static final String Col_prev_crt_cunt="prev_crt_cunt";
	public static final String Col_prev_totl_cunt="prev_totl_cunt";
	public static final String Col_prev_time_spent="prev_time_spent";
	public static final String Col_prev_atmpt_date="prev_atmpt_date";

	/**
	 * Returns every offline-track row, unfiltered. Cursor columns follow the projection order, so
	 * index 0 is cat_id and index 10 is prev_atmpt_date.
	 */
	public Cursor fetchmcqOffTracks()
	{
		Cursor cursor = mDb.query(DATABASE_TABLE6, new String[] { Col_catid,
				Col_qus_id, Col_usroptn_indx, Col_quizby,
				Col_new_time_spent, Col_newFormat,
				Col_atmptno, Col_prev_crt_cunt,
				Col_prev_totl_cunt, Col_prev_time_spent,Col_prev_atmpt_date },
				null, null, null, null, null, null);
		return cursor;

	}

	/**
	 * Filters on cat_id despite the parameter name. String.valueOf turns a null argument into the
	 * text "null", which is bound as an ordinary value rather than matching a SQL NULL.
	 */
	public Cursor fetchmcqTracksByCatId(String trackcatid)
	{
		Cursor cursor = mDb.query(DATABASE_TABLE6, new String[] { Col_catid,
				Col_qus_id, Col_usroptn_indx, Col_quizby,
				Col_new_time_spent, Col_newFormat,
				Col_atmptno, Col_prev_crt_cunt,
				Col_prev_totl_cunt, Col_prev_time_spent,Col_prev_atmpt_date }, Col_catid + "=?",
				new String[] { String.valueOf(trackcatid) }, null, null, null, null);
		return cursor;

	}
	/**
	 * Stores all eleven values as strings in one new offline-track row. SQLiteDatabase.insert
	 * returns the new row id, or -1 when the insert fails.
	 */
	public long insertofftrack(String catid, String quesid,String useroptn_index, String quizby,String new_time_spent,String newFormat,String atmptno,String prev_crt_cunt,
							   String prev_totl_cunt,String prev_time_spent,String prev_atmt_date)
	{
		ContentValues values = new ContentValues();
		values.put(Col_catid, catid);
		values.put(Col_qus_id, quesid);
		values.put(Col_usroptn_indx, useroptn_index);
		values.put(Col_quizby, quizby);
		values.put(Col_new_time_spent, new_time_spent);
		values.put(Col_newFormat, newFormat);
		values.put(Col_atmptno, atmptno);
		values.put(Col_prev_crt_cunt, prev_crt_cunt);
		values.put(Col_prev_totl_cunt, prev_totl_cunt);
		values.put(Col_prev_time_spent, prev_time_spent);
		values.put(Col_prev_atmpt_date, prev_atmt_date);
		return mDb.insert(DATABASE_TABLE6, null, values);
	}
	/**
	 * Deletes every offline-track row whose cat_id equals the given value. Returns true only if at
	 * least one row was removed.
	 */
	public boolean deleteTrack(String scheduleid) {
		return mDb.delete(DATABASE_TABLE6, Col_catid + "=?", new String[] { String.valueOf(scheduleid) }) > 0;
	}

	/**
	 * Returns true when at least one row changed. When no row exists for catid, nothing is written
	 * and false is returned; this method never inserts.
	 */
	public boolean updateoffTrack(String catid, String quesid,String useroptn_index, String quizby,String new_time_spent,String newFormat,String atmt_no,String prev_crt_cunt,String prev_totl_cunt,String prev_time_spent,String prev_atmt_date)
	{
		ContentValues values = new ContentValues();
		values.put(Col_qus_id, quesid);
		values.put(Col_usroptn_indx, useroptn_index);
		values.put(Col_quizby, quizby);
		values.put(Col_new_time_spent, new_time_spent);
		values.put(Col_newFormat, newFormat);
		values.put(Col_atmptno, atmt_no);
		values.put(Col_prev_crt_cunt, prev_crt_cunt);
		values.put(Col_prev_totl_cunt, prev_totl_cunt);
		values.put(Col_prev_time_spent, prev_time_spent);
		values.put(Col_prev_atmpt_date, prev_atmt_date);
		// A category keeps one offline track row (ResultActivity inserts it only when none exists),
		// and qus_id holds the whole submission's question ids, so the row is matched by cat_id
		// alone. cat_id is only matched, not written.
		return mDb.update(DATABASE_TABLE6, values, Col_catid + "=?",
				new String[] { String.valueOf(catid) }) > 0;
	}
	/**
	 * Writes to the category table, not the questions table: one row holding a category's id,
	 * name, schedule, active flag and author.
	 */
	public long insertquestion(String catid, String catname, String schedule,
			String activeflag, String autname) {
		ContentValues values = new ContentValues();
		values.put(Col_catid, catid);
		values.put(Col_catname, catname);
		values.put(Col_schedule, schedule);
		values.put(Col_activeflag, activeflag);
		values.put(Col_authorname, autname);

		return mDb.insert(DATABASE_TABLE1, null, values);
	}

	/**
	 * Rewrites all five category columns in every row matching catid; cat_id is set to the value
	 * it already has. Returns false when no category row has that id.
	 */
	public boolean updatequestion(String catid, String catname, String schedule,
			String activeflag, String autname) {
		ContentValues values = new ContentValues();
		values.put(Col_catid, catid);
		values.put(Col_catname, catname);
		values.put(Col_schedule, schedule);
		values.put(Col_activeflag, activeflag);
		values.put(Col_authorname, autname);
		return mDb.update(DATABASE_TABLE1, values, Col_catid + "=?",
				new String[] { String.valueOf(catid) }) > 0;
	}

	/**
	 * Adds one answer row without a uans_id value; all arguments are stored as strings. Returns
	 * the row id, or -1 on failure.
	 */
	public long insertMCqUserAns(String catid, String quesid, String uans,
                                 String time_spent, String quizby, String submitdt, String correctans, String uanspos) {
		ContentValues values = new ContentValues();
		values.put(UACol_catid, catid);
		values.put(UACol_questid, quesid);
		values.put(UACol_uans, uans);
		values.put(UACol_timespent, time_spent);
		values.put(UACol_quizby, quizby);
		values.put(UACol_submitdate, submitdt);
		values.put(UACol_correctans, correctans);
		values.put(UACol_useranspos, uanspos);

		return mDb.insert(DATABASE_TABLE3, null, values);
	}

	/**
	 * Matches on uans_id and writes it back unchanged, so only the other eight columns really
	 * change. Returns true if a row matched.
	 */
	public boolean updateMCqUserAns(String uans_id, String catid,
									String quesid, String uans, String time_spent, String quizby, String submitdt, String correctans, String uanspos) {

		ContentValues values = new ContentValues();
		values.put(UACol_uans_id, uans_id);
		values.put(UACol_catid, catid);
		values.put(UACol_questid, quesid);
		values.put(UACol_uans, uans);
		values.put(UACol_timespent, time_spent);
		values.put(UACol_quizby, quizby);
		values.put(UACol_submitdate, submitdt);
		values.put(UACol_correctans, correctans);
		values.put(UACol_useranspos, uanspos);

		return mDb.update(DATABASE_TABLE3, values, UACol_uans_id + "=?",
				new String[] { String.valueOf(uans_id) }) > 0;
	}

	/**
	 * Returns every category row with no filter or ordering.
	 */
	public Cursor fetchAllMcqSet() {

		Cursor cursor = mDb.query(DATABASE_TABLE1, new String[] { Col_catid,
				Col_catname, Col_schedule, Col_activeflag, Col_authorname },
				null, null, null, null, null, null);
		return cursor;
	}

	/**
	 * Returns only questions of the category whose active_flag is the text '1'. Columns follow the
	 * projection, so index 3 is correct_ans and indexes 4 to 8 are ans1 to ans5.
	 */
	public Cursor fetchAllquestionByCatId(String catid) {

		Cursor cursor = mDb.query(DATABASE_TABLE2, new String[] { Col_questid,
				Col_cat_id, Col_question, Col_correctans, Col_ans1, Col_ans2,
				Col_ans3, Col_ans4, Col_ans5, Col_ansdesc, Col_questimage,
				Col_adddate, Col_activeflag }, Col_cat_id + "=? and "+Col_activeflag+"='1'",
				new String[] { String.valueOf(catid) }, null, null, null, null);

		return cursor;
	}

	/**
	 * Returns the stored answer rows for one question within one category. An empty cursor means
	 * that question has no answer row yet.
	 */
	public Cursor fetchAllMcqUserans(String catid, String quesid) {

		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { Col_uansid,
				Col_catid, Col_questid, Col_uans, Col_timespent, Col_quizby,
				Col_submitdate, Col_correctans, Col_useranspos }, Col_catid + "=? and "
				+ Col_questid + "=?", new String[] { String.valueOf(catid), String.valueOf(quesid) }, null,
				null, null, null);

		return cursor;
	}

	/**
	 * Returns every answer row of the category, whatever its answer or position.
	 */
	public Cursor fetchAllMcqUseransincomplete(String catid) {

		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { Col_uansid,
						Col_catid, Col_questid, Col_uans, Col_timespent, Col_quizby,
						Col_submitdate, Col_correctans, Col_useranspos }, Col_catid + "=?"
						, new String[] { String.valueOf(catid) }, null,
				null, null, null);

		return cursor;
	}
	/**
	 * Returns only the category's answer rows whose user_anspos is '0'. getAllIncompleteQuestions
	 * uses the same '0' test.
	 */
	public Cursor fetchAllMcqUseranswithzero(String catid) {

		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { Col_uansid,
						Col_catid, Col_questid, Col_uans, Col_timespent, Col_quizby,
						Col_submitdate, Col_correctans, Col_useranspos }, Col_catid + "=? and "
						+Col_useranspos+"='0'", new String[] { String.valueOf(catid) }, null,
				null, null, null);

		return cursor;
	}

	// count1: active questions, count2: answers, count3: skipped ("non"), count4: timed out
	public Cursor fetchAllMcqAnswerCounts(String catid)
	{
		// The one category id is bound to all four placeholders. The cursor holds a single row.
		// Example: 10 active questions and 7 answer rows, 2 with uans 'non' and 1 with 'timeout',
		// give count1=10, count2=7, count3=2, count4=1. count2 includes the skipped and timed-out
		// rows. Only count1 checks the question's active flag.
		String catArg = String.valueOf(catid);
		Cursor cursor=mDb.rawQuery("SELECT (SELECT COUNT(*) FROM "+DATABASE_TABLE2+" WHERE "+Col_catid+" = ? and "+Col_activeflag+"='1') AS count1, (SELECT COUNT(*) FROM "+DATABASE_TABLE3+" WHERE "+Col_catid+" = ?) AS count2, (SELECT COUNT(*) FROM "+DATABASE_TABLE3+" WHERE "+Col_catid+" = ? and ("+Col_uans+" = '"+"non"+"')) AS count3, (SELECT COUNT(*) FROM "+DATABASE_TABLE3+" WHERE "+Col_catid+" = ? and ("+Col_uans+" = '"+"timeout"+"')) AS count4", new String[] { catArg, catArg, catArg, catArg });
		Log.d("query", "SELECT (SELECT COUNT(*) FROM "+DATABASE_TABLE2+" WHERE "+Col_catid+" = '"+catid+"') AS count1, (SELECT COUNT(*) FROM "+DATABASE_TABLE3+" WHERE "+Col_catid+" = '"+catid+"' and "+Col_uans+" is not null and "+Col_uans+" is not '' and "+Col_uans+" is not '"+"non"+"') AS count2");
		return cursor;
	}

	/**
	 * Uses SELECT *, so fields are read by position. This only works if the table's column order
	 * is quest_id, cat_id, question, correct_ans, ans1..ans5; a different order would put the
	 * wrong text in each field. Index 3 becomes the answer, and indexes 4 to 8 become options A to
	 * E.
	 */
	public List<Question> getAllQuestions(String catid)
	{
		List<Question> questionsList = new ArrayList<Question>();

		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE2 + " WHERE "+Col_catid+" = ? and "+Col_activeflag+"='1'";

		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { String.valueOf(catid) });

		// moveToFirst returns false for an empty result, so the do-while never reads from an empty
		// cursor and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				Question quest = new Question();
				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(2));
				quest.setOPTA(cursor.getString(4));
				quest.setOPTB(cursor.getString(5));
				quest.setOPTC(cursor.getString(6));
				quest.setOPTD(cursor.getString(7));
				quest.setOPTE(cursor.getString(8));
				quest.setANSWER(cursor.getString(3));
				quest.setCAT_ID(cursor.getInt(1));

				questionsList.add(quest);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return questionsList;
	}

	// Questions not yet answered, or answered with position '0'
	public List<Question> getAllIncompleteQuestions(String catid) {
		List<Question> questionsList = new ArrayList<Question>();

		// The same catid fills all three placeholders, so only answers from this category count.
		// Example: active questions 1, 2 and 3, where q1 has position '2' and q2 has position '0'.
		// q2 passes the first test and q3 has no answer row, so q2 and q3 are returned.
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE2 + " WHERE " + Col_catid + " = ? and "+Col_activeflag+"='1' " +
				"and ((" + Col_questid + " in (select " + Col_questid + " from " + DATABASE_TABLE3 + " where " + UACol_useranspos + "='0' and " + Col_catid + "=?)) or (" + Col_questid + " not in(select " + Col_questid + " from " + DATABASE_TABLE3 + " where " + Col_catid + "=?)))";

		String catArg = String.valueOf(catid);
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { catArg, catArg, catArg });

		if (cursor.moveToFirst()) {
			do {
				Question quest = new Question();
				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(2));
				quest.setOPTA(cursor.getString(4));
				quest.setOPTB(cursor.getString(5));
				quest.setOPTC(cursor.getString(6));
				quest.setOPTD(cursor.getString(7));
				quest.setOPTE(cursor.getString(8));
				quest.setANSWER(cursor.getString(3));
				quest.setCAT_ID(cursor.getInt(1));

				questionsList.add(quest);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return questionsList;
	}

	public Cursor fetchAllMcqCorrectAns(String catid)
	{

		// Compares user_anspos with correct_ans on the same answer row, so both columns must hold
		// positions in the same form. Example: '3' against '3' matches, but a correct_ans of '3'
		// never matches a '0' position. The cursor count is the number of correct answers.
		Cursor cursor=mDb.rawQuery("SELECT * FROM " + DATABASE_TABLE3 + " WHERE " + Col_catid + " =?" +
				" and "+DATABASE_TABLE3+".user_anspos = "+DATABASE_TABLE3+".correct_ans", new String[] { String.valueOf(catid) });
		// Only the logged text has catid spliced in; the executed query above binds it as a
		// parameter.
		Log.d("query", "SELECT * FROM " + DATABASE_TABLE3 + " WHERE " + Col_catid + " =" +
				"\'" + catid + "\'" + " and "+DATABASE_TABLE3+".user_anspos = "+DATABASE_TABLE3+".correct_ans");

		return cursor;

	}
	/**
	 * SELECT * returns the answer table's columns in table order, unlike the projected fetches.
	 */
	public Cursor fetchAllMcqUserAns(String catid)
	{
		Cursor cursor=mDb.rawQuery("SELECT * FROM "+DATABASE_TABLE3 +" WHERE " + Col_catid + " =?", new String[] { String.valueOf(catid) });
		return cursor;
	}
	public Cursor fetchAllMcqaftertimeover(String catid)
	{
		// Returns active questions of the category that have no answer other than 'non'. Example:
		// q1 answered, q2 stored as 'non' and q3 with no row give q2 and q3. A 'timeout' row
		// counts as answered and excludes its question. A row whose uans is NULL fails the !=
		// test, so its question is still returned.
		String catArg = String.valueOf(catid);
		Cursor cursor=mDb.rawQuery("SELECT  * FROM " + DATABASE_TABLE2 + " WHERE " + Col_catid + " = ? and "+Col_activeflag+"='1' and quest_id not in (select quest_id from "+DATABASE_TABLE3+" where  " + Col_catid + "=? and uans != 'non')", new String[] { catArg, catArg });
		return cursor;
	}
	public List<Question> getAllIncorrectansQuestions(String catid) {
		List<Question> questionsList = new ArrayList<Question>();

		// A question counts as wrong when some answer row in this category has a non-'0' position
		// that differs from correct_ans. IN returns each question at most once, even if several
		// answer rows match. Fields are read by position as in getAllQuestions.
		String selectQuery = "SELECT  * FROM " + DATABASE_TABLE2 + " WHERE " + Col_catid + " = ? and "+Col_activeflag+"='1' " +
				"and ((" + Col_questid + " in (select " + Col_questid + " from " + DATABASE_TABLE3 + " where " + DATABASE_TABLE3+".user_anspos != "+DATABASE_TABLE3+".correct_ans and " + DATABASE_TABLE3+".user_anspos != '0' and " + Col_catid + "=?)))";

		String catArg = String.valueOf(catid);
		Cursor cursor = mDb.rawQuery(selectQuery, new String[] { catArg, catArg });

		if (cursor.moveToFirst()) {
			do {
				Question quest = new Question();
				quest.setID(cursor.getInt(0));
				quest.setQUESTION(cursor.getString(2));
				quest.setOPTA(cursor.getString(4));
				quest.setOPTB(cursor.getString(5));
				quest.setOPTC(cursor.getString(6));
				quest.setOPTD(cursor.getString(7));
				quest.setOPTE(cursor.getString(8));
				quest.setANSWER(cursor.getString(3));
				quest.setCAT_ID(cursor.getInt(1));

				questionsList.add(quest);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return questionsList;
	}
	/**
	 * Removes every answer row of the category given, despite the parameter name. Returns true if
	 * any row was deleted.
	 */
	public boolean delete(String userid)
	{
		return mDb.delete(DATABASE_TABLE3, Col_catid + "=?",
				new String[] { String.valueOf(userid) }) > 0;
	}

	private static final String TAG = "MCQ_Adapter";
	/**
	 * mDbhelper and mDb are replaced on each Open or ReadOpen. mDb stays null until then, so any
	 * query called first throws NullPointerException.
	 */
	private DataBaseHelper mDbhelper;
	public SQLiteDatabase mDb;

	/**
	 * DATABESE_VERSION is handed to SQLiteOpenHelper. An existing file with a lower stored version
	 * makes the helper call onUpgrade on the next open.
	 */
	private static final String DATABASE_NAME = "mcq_quiz.db";
	// change this when change in db
	private static final int DATABESE_VERSION = 1;
	private final Context mCtx;

	/**
	 * SQLiteOpenHelper calls onCreate when the file has no stored version and onUpgrade when its
	 * version is older, both during getWritableDatabase or getReadableDatabase.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABESE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");

			onCreate(db);
		}
	}

	/**
	 * Only stores the context; no database is opened until Open or ReadOpen.
	 */
	public MCQ_Adapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the quiz database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public MCQ_Adapter Open() throws SQLException {
		// A fresh helper is built on each call, and close() closes only the helper from the latest
		// Open or ReadOpen.
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * SQLiteOpenHelper.getReadableDatabase usually returns a writable database. It returns a
	 * read-only one only when the file cannot be opened for writing, and then the insert, update
	 * and delete methods fail.
	 */
	public MCQ_Adapter ReadOpen() throws SQLException {
		mDbhelper = new DataBaseHelper(mCtx);
		mDb = mDbhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Closing the helper closes mDb. The field still points at the closed database, so the adapter
	 * must be opened again before further calls.
	 */
	public void close() {
		mDbhelper.close();
	}

	/**
	 * Returns every answer row across all categories.
	 */
	public Cursor fetchalluseransdatas() {

		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { UACol_uans_id,
						UACol_catid, UACol_questid, UACol_uans, UACol_timespent, UACol_quizby,
						UACol_submitdate, UACol_correctans, UACol_useranspos }, null, null,
				null, null, null);
		return cursor;
	}

	/**
	 * Returns every row of the category-list table.
	 */
	public Cursor fetchallcatlistdatas() {
		Cursor cursor = mDb.query(DATABASE_TABLE4, new String[] { CLCol_catid, CLCol_difficulty, CLCol_usercount }, null, null,
				null, null, null);
		return cursor;
	}
	/**
	 * Returns every attempt-tracking row.
	 */
	public Cursor fetchalltrackatmptdatas()
	{
		Cursor cursor =mDb.query(DATABASE_TABLE5, new String[] { TACol_trackid, TACol_trackcatid, TACol_trackquizby, TACol_attemptcount, TACol_correctanscount, TACol_totalquescount, TACol_timespend,TACol_lastattemptdate },null, null, null, null, null);
		return cursor;
	}

	public Cursor fetchalluseransbyusrid(int userid) {
		// The int is placed directly in the selection as quoted text, for example 5 becomes
		// uans_id='5'. Being an int, it can hold only digits and a minus sign.
		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { UACol_uans_id,
						UACol_catid, UACol_questid, UACol_uans, UACol_timespent, UACol_quizby,
						UACol_submitdate, UACol_correctans, UACol_useranspos }, UACol_uans_id + "='" + userid +"'", null,
				null, null, null);

		return cursor;
	}

	public Cursor fetchalluseransbyquesid(int quesid) {
		// Matches quest_id in every category, not just one.
		Cursor cursor = mDb.query(DATABASE_TABLE3, new String[] { UACol_uans_id,
						UACol_catid, UACol_questid, UACol_uans, UACol_timespent, UACol_quizby,
						UACol_submitdate, UACol_correctans, UACol_useranspos }, UACol_questid + "='" + quesid +"'", null,
				null, null, null);

		return cursor;
	}

	public Cursor fetchallcatlistdatasbycatid(int catid) {
		// The category id is inlined as quoted text, the same way as in fetchalluseransbyusrid.
		Cursor cursor = mDb.query(DATABASE_TABLE4, new String[] { CLCol_catid, CLCol_difficulty, CLCol_usercount }, CLCol_catid + "='" + catid +"'", null,
				null, null, null);

		return cursor;
	}

	public Cursor fetchalltrackatmptdatasbytrackid(String trackid)
	{
		// The trackid argument is matched against track_cat_id, so it must be a category id, not a
		// track_id.
		Cursor cursor =mDb.query(DATABASE_TABLE5, new String[] { TACol_trackid, TACol_trackcatid, TACol_trackquizby, TACol_attemptcount, TACol_correctanscount, TACol_totalquescount, TACol_timespend,TACol_lastattemptdate }, TACol_trackcatid + "=?", new String[] { String.valueOf(trackid) }, null, null, null);
		return cursor;
	}

	public Cursor fetchalltrackatmptdatasbytrackcatid(int trackcatid)
	{
		// Same selection as fetchalltrackatmptdatasbytrackid, but with the int inlined as quoted
		// text.
		Cursor cursor =mDb.query(DATABASE_TABLE5, new String[] { TACol_trackid, TACol_trackcatid, TACol_trackquizby, TACol_attemptcount, TACol_correctanscount, TACol_totalquescount, TACol_timespend,TACol_lastattemptdate }, TACol_trackcatid + "='" + trackcatid +"'", null, null, null, null);
		return cursor;
	}

	/**
	 * Unlike insertMCqUserAns, the caller supplies uans_id, and the category and question ids are
	 * passed as ints.
	 */
	public boolean insertuseransdatas(int uans_id, int cat_id, int quest_id, String uans,
									  String timespend, String quizby, String quesdate,String correctanscolumn, String anspositncolumn) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(UACol_uans_id, uans_id);
		initialValues.put(UACol_catid, cat_id);
		initialValues.put(UACol_questid, quest_id);
		initialValues.put(UACol_uans, uans);
		initialValues.put(UACol_timespent, timespend);
		initialValues.put(UACol_quizby, quizby);
		initialValues.put(UACol_submitdate, quesdate);
		initialValues.put(UACol_correctans, correctanscolumn);
		initialValues.put(UACol_useranspos, anspositncolumn);

		// The insert result is -1 on failure, and then false is returned.
		long rowId = mDb.insert(DATABASE_TABLE3, null, initialValues);

		return rowId != -1;
	}

	/**
	 * Adds a row without looking for an existing row with the same cat_id; updatecatlistdatas
	 * changes a stored one.
	 */
	public boolean insertcatlistdatas(int catid, int difclt, int userccount) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(CLCol_catid, catid);
		initialValues.put(CLCol_difficulty, difclt);
		initialValues.put(CLCol_usercount, userccount);
		mDb.insert(DATABASE_TABLE4, null, initialValues);
		return true;
	}
	/**
	 * trckid is written to track_cat_id, while track_id is left for the table to fill.
	 */
	public boolean inserttrackatmptdatas(int trckid, String trckby, int atmpcount, int cranscun, int tqescun, String timespend, String lastatmdt) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(TACol_trackcatid, trckid);
		initialValues.put(TACol_trackquizby, trckby);
		initialValues.put(TACol_attemptcount, atmpcount);
		initialValues.put(TACol_correctanscount, cranscun);
		initialValues.put(TACol_totalquescount, tqescun);
		initialValues.put(TACol_timespend, timespend);
		initialValues.put(TACol_lastattemptdate, lastatmdt);
		mDb.insert(DATABASE_TABLE5, null, initialValues);
		return true;
	}
	public Cursor fetchalltrackatmptdatasbyquiz(String catid, String qby)
	{
		// Narrows the category's stats to one quiz_by value; both arguments are bound as text.
		Cursor cursor=mDb.query(DATABASE_TABLE5, new String[] { TACol_trackid, TACol_trackcatid, TACol_trackquizby, TACol_attemptcount, TACol_correctanscount, TACol_totalquescount, TACol_timespend,TACol_lastattemptdate }, TACol_trackcatid + "=? and "+TACol_trackquizby+"=?", new String[] { String.valueOf(catid), String.valueOf(qby) }, null, null, null);
		return cursor;
	}
	/**
	 * Matches rows on quest_id alone, so every answer row with that question id, in any category,
	 * receives these values. uans_id and quest_id are not written.
	 */
	public boolean updateuseransdatas(int uans_id, int cat_id, int quest_id, String uans,
									  String timespend, String quizby, String quesdate,String correctanscolumn, String anspositncolumn) {
		ContentValues args = new ContentValues();
		args.put(UACol_catid, cat_id);

		args.put(UACol_uans, uans);
		args.put(UACol_timespent, timespend);
		args.put(UACol_quizby, quizby);
		args.put(UACol_submitdate, quesdate);
		args.put(UACol_correctans, correctanscolumn);
		args.put(UACol_useranspos, anspositncolumn);

		mDb.update(DATABASE_TABLE3, args, UACol_questid + " = ? ", new String[] { Integer.toString(quest_id) });

		return true;
	}

	/**
	 * catid is both the match key and a written value, so the row keeps its id.
	 */
	public boolean updatecatlistdatas(int catid, int difclty, int userccount) {
		ContentValues args = new ContentValues();
		args.put(CLCol_catid, catid);
		args.put(CLCol_difficulty, difclty);
		args.put(CLCol_usercount, userccount);

		mDb.update(DATABASE_TABLE4, args, CLCol_catid + " = ? ", new String[] { Integer.toString(catid) });

		return true;
	}
	/**
	 * Counts are stored as given and not added to the stored ones, so the caller passes the new
	 * totals.
	 */
	public boolean updatetrackatmptdatas(int trckid, String trckby, int atmpcount, int cranscun, int tqescun,String timespend, String lastatmdt) {
		ContentValues args = new ContentValues();

		args.put(TACol_trackcatid, trckid);
		args.put(TACol_trackquizby, trckby);
		args.put(TACol_attemptcount, atmpcount);
		args.put(TACol_correctanscount, cranscun);
		args.put(TACol_totalquescount, tqescun);
		args.put(TACol_timespend, timespend);
		args.put(TACol_lastattemptdate, lastatmdt);

		// Matches on track_cat_id only: a category keeps one stats row, which the sync finds by
		// track_cat_id alone and Mcq_Details and ResultActivity read as the category's first row.
		// quiz_by is rewritten with the given user.
		mDb.update(DATABASE_TABLE5, args, TACol_trackcatid + " = ? ", new String[] { Integer.toString(trckid) });

		return true;
	}
	public Cursor fetchalluseransbycatid(String catid)
	{
		// Returns the same rows and columns as fetchAllMcqUseransincomplete.
		Cursor cursor1=mDb.query(DATABASE_TABLE3, new String[]{UACol_uans_id, UACol_catid, UACol_questid, UACol_uans, UACol_timespent, UACol_quizby,
						UACol_submitdate, UACol_correctans, UACol_useranspos}, UACol_catid + "=?", new String[] { String.valueOf(catid) }, null, null, null);
		return cursor1;
	}
	public Cursor testtrack(String trckid)
	{
		// Runs the same query as fetchalltrackatmptdatasbytrackid.
		Cursor cursor1=mDb.query(DATABASE_TABLE5, new String[]{TACol_trackid, TACol_trackcatid, TACol_trackquizby, TACol_attemptcount, TACol_correctanscount, TACol_totalquescount,
		TACol_timespend,TACol_lastattemptdate }, TACol_trackcatid + "=?", new String[] { String.valueOf(trckid) }, null,
				null, null);
		return cursor1;
	}
	// Clears user answers, category stats and attempt tracking; categories and questions are kept
	public void deleteAll() {
		// The offline-track table is emptied as well. The four deletes run with no transaction, so
		// a failure part way leaves the earlier tables already cleared.
		mDb.delete(DATABASE_TABLE3, null, null);
		mDb.delete(DATABASE_TABLE4, null, null);
		mDb.delete(DATABASE_TABLE5, null, null);
		mDb.delete(DATABASE_TABLE6, null, null);
	}
}
