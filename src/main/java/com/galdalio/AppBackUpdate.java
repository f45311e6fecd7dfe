/*
 * Keeps a downloaded table-of-contents package and an in-memory search list up to date from a
 * background Android service. When no last update time is stored, onCreate starts a thread that
 * checks connectivity and, on Marshmallow and later, the storage write permission, then fetches a
 * server XML descriptor. If the descriptor reports True and the cache has enough free space, a zip
 * is downloaded into a cache subfolder. The download task's completion unzips it, parses toc.xml
 * into the journal database, empties the download folder and rebuilds the search list, which
 * fillSearch gathers into the arraylist field and copies to lists on the application object.
 */
package com.galdalio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.StatFs;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AppBackUpdate extends Service {
	/**
	 * Collects search entries from every fillSearch source. It is appended to and never reset
	 * here, so a second fillSearch on the same service instance carries the earlier entries into
	 * the application copy.
	 */
	ArrayList<SearchAppObject> arraylist=new ArrayList<SearchAppObject>();
	/**
	 * Downloads one URL to downloadLocation on a worker thread and logs percent progress. On
	 * success it hands the file to an unzip, parse and rebuild chain on a new thread. The result
	 * string is null on success or the exception text on failure, and that is how onPostExecute
	 * tells the two apart.
	 */
	public class DownloadFileAsync extends AsyncTask<String, String, String> {
		
	    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	    private String downloadLocation;
	    private Context context;
	    private static final String TAG = "DOWNLOADFILE";
	    private FileDescriptor fd;
	    /**
	     * Set in doInBackground and read in onPostExecute. AsyncTask runs the latter after the
	     * former finishes, so the value written here is visible there.
	     */
	    private File file;
	    /**
	     * The context is kept only to pass to Decompress after the download.
	     */
	    public DownloadFileAsync(String downloadLocation,Context context) {
	        this.context = context;
	        this.downloadLocation = downloadLocation;
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected String doInBackground(String... aurl) {
	        InputStream input = null;
	        FileOutputStream out = null;
	        try {

	            // Only the first URL argument is used; any extra execute arguments are ignored.
	            URL url = new URL(aurl[0]);
	            URLConnection conexion = url.openConnection();
	            conexion.connect();
	            
	            // Gets file size.
	            int lenghtOfFile = conexion.getContentLength();
	            // getContentLength gives -1 when the server sends no length, which is why progress
	            // below is published only for a positive size.
	            Log.d(TAG, "Length of the file: " + lenghtOfFile);

	            input = new BufferedInputStream(conexion.getInputStream());


	            file = new File(downloadLocation);
	            out = new FileOutputStream(file);
	            Log.d(TAG,"file saved at " + file.getAbsolutePath());
	            fd = out.getFD();

	            // Copies in 1024-byte chunks, with total counting the bytes read so far. Progress
	            // is total*100/length computed in long, so 512 of 2048 bytes gives 25.
	            byte data[] = new byte[1024];
	            long total = 0;
	            int count;
	            while ((count = input.read(data)) != -1) {
	            	
	                total += count;
	                // Updates progress.
	                if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
	                // writing data to file.
	                out.write(data, 0, count);
	            }

	            // closing streams.
	            out.flush();
	            out.close();
	            input.close();

	        } catch (Exception e) {
	            e.printStackTrace();
	            // Returning the exception text rather than null makes onPostExecute skip the unzip
	            // and database steps.
	            return e.toString();
	        } finally {
	            // Covers the failure path, where the streams were not closed inside the try. On
	            // success they are closed a second time, and any IOException from that is ignored.
	            try { if (out != null) out.close(); } catch (IOException e) { }
	            try { if (input != null) input.close(); } catch (IOException e) { }
	        }
	        return null;

	    }

	    @Override
	    protected void onProgressUpdate(String... progress) {
	        Log.d(TAG, progress[0]);
	       
	    }

	    @Override
	    protected void onPostExecute(String unused) {
	    	// A non-null result means doInBackground failed, so the partial file is left as it is
	    	// and nothing else runs.
	    	if (unused != null) return;
	    	// Unzipping, XML parsing and database writes are moved off the main thread, which is
	    	// where onPostExecute runs.
	    	new Thread(new Runnable() {
                @Override
                public void run() {
                	// Only FileNotFoundException is caught here, so a missing toc.xml stops the
                	// chain with a printed trace, while any unchecked exception ends this thread.
                	try {
						
						// Order matters here. The archive must be extracted before getDocument
						// opens TOCData/toc.xml under the cache subfolder, and finishdownload
						// clears the folder only after the database has been filled.
						new Decompress(context, file, "tocdata").unzipwithout_runui();

						Document document=getDocument("TOCData/toc.xml");
		                downloadDone_TOC(document);
		                finishdownload();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
                }
            }).start();
	    }

	}

	@Override
	public void onCreate() {
		// Exceptions raised before startFunction hands off to its own thread, such as from the
		// connectivity or permission checks, are printed and swallowed here.
		Thread bt = new Thread() {

			public void run() {
				try {
					super.run();
					start_dpdate();
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				}
			}
		};
		// The update starts only when the update_time preference is absent; the empty default is
		// what triggers it.
		if (getlast_updatedate().equals("")) {
			bt.start();
		}

	}

	/**
	 * Returning null means clients cannot bind to this service; it runs only as a started service.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	/**
	 * Returns the stored update_time string, or an empty string when the key has never been
	 * written.
	 */
	private String getlast_updatedate() {
		SharedPreferences savinglastupdate = getSharedPreferences(
				"last_app_back_update", 0);
		String lastupdate = savinglastupdate.getString("update_time", "");
		return lastupdate;
	}
	/**
	 * True only when an active network exists and reports connected. getActiveNetworkInfo returns
	 * null when there is no active network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * With no connection, nothing happens. On API 23 and later the download runs only if
	 * WRITE_EXTERNAL_STORAGE is already granted; a denied permission skips it without asking.
	 */
	private void start_dpdate() {
		if (isNetworkAvailable()) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// Marshmallow+
				if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
					// permission denied
				}else{
					zip_synchronize();
				}
			}else{

				zip_synchronize();
			}

		}
	}
	private void zip_synchronize() {
		startFunction();

	}
	/**
	 * Fetches the descriptor on a new thread and reads the first SiteDataDownload element. It
	 * downloads only when Status equals True exactly, case included, and free space covers
	 * ReqiuredSize. A missing document or element makes the thread return silently.
	 */
	private void startFunction() {
		String conf_down_url = ServerHost.getHost() + "/sitedataPackage/?package=toc";

		new Thread(new Runnable() {
			public void run() {
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(conf_down_url);
				Document doc = xml == null ? null : parser.getDomElement(xml);
				if (doc == null) return;
				NodeList nl = doc.getElementsByTagName("SiteDataDownload");
				Element e = (Element) nl.item(0);
				if (e == null) return;

				String conf_status = parser.getValue(e, "Status");
				if ("True".equals(conf_status)) {
					String conf_pack_url = ServerHost.getHost() + parser.getValue(e, "PackageURL");
					String totalBytes = parser.getValue(e, "FullZipSize");
					String required_bytes = parser.getValue(e, "ReqiuredSize");
					
					// Both sizes must parse as longs. A non-numeric value throws
					// NumberFormatException and ends this thread before any download starts.
					long requ_bytes = Long.parseLong(totalBytes);
					long req_bytes = Long.parseLong(required_bytes);
					
		            long blockSize;
		            long availableBlocks;
		            StatFs stat;
		            // Both branches measure the file system that holds the app cache directory.
		            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
						stat = new StatFs(getCacheDir().getPath());
					}
					else {
						stat = new StatFs(getCacheDir().getPath());
					}
		             // Free bytes are the block size times the available blocks. With 4096-byte
		             // blocks and 1000 free, that gives 4,096,000, so any ReqiuredSize up to that
		             // value lets the download go ahead.
		             blockSize =     stat.getBlockSizeLong();
		             availableBlocks =stat.getAvailableBlocksLong();
		             
		            if (blockSize * availableBlocks >= req_bytes)
		            	 downloadAndUnzipContent(conf_pack_url);
				}

			}
		}).start();

	}
	/**
	 * Makes sure the cache subfolder exists, then starts the download task writing tocdata.zip
	 * into it. execute returns at once, and the rest of the chain runs from the task's
	 * onPostExecute.
	 */
	private void downloadAndUnzipContent(String url)
	{
		File folder = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			folder = new File(getCacheDir()+"/Pediatric_Oncall");
		}
		else {
			folder = new File(getCacheDir()+"/Pediatric_Oncall");
		}

		if (folder.exists())
		{
			Log.d("File", "Exists");
		}
		else {
			Log.d("File", "else");
			// mkdirs creates the folder and any missing parents. If it fails, the FileOutputStream
			// in doInBackground fails and the task returns an error string.
			folder.mkdirs();
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){

			new DownloadFileAsync(getCacheDir().getPath() + "/Pediatric_Oncall/" +"tocdata.zip",this).execute(url);

		}
		else {
			new DownloadFileAsync(getCacheDir().getPath() + "/Pediatric_Oncall/" +"tocdata.zip",this).execute(url);
		}


	  }

	/**
	 * Runs after the TOC rows are stored. It removes the downloaded files from the cache
	 * subfolder, then rebuilds the search list. Each step swallows its own exceptions, so a
	 * cleanup failure does not stop fillSearch.
	 */
	private void finishdownload() {
		String path_extracted = "";

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			path_extracted = getCacheDir().getPath() + "/Pediatric_Oncall/"+"tocdata";
		}
		else {
			path_extracted = getCacheDir().getPath() + "/Pediatric_Oncall/"+"tocdata";
		}


		  File f = new File(path_extracted);
		  File[] files = f.listFiles();
		  try { 
			  File fileDir;
			  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				  fileDir = new File(getCacheDir()+"/Pediatric_Oncall/");
			  }
			  else {
				  fileDir = new File(getCacheDir()+"/Pediatric_Oncall/");
			  }

		    // File.delete removes only files and empty directories, so any non-empty child
		    // directory is left in place, and so is the parent holding it.
		    if (fileDir.isDirectory()) {
		        String[] children = fileDir.list();
		        for (int i = 0; i < children.length; i++) {
		            new File(fileDir, children[i]).delete();
		        }
		    } 
		    fileDir.delete();
		  } catch (Exception e) {}
			
		  try { 
			  File fileDir;
			  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				  fileDir = new File(getCacheDir()+"/Pediatric_Oncall/");
			  }
			  else {
				  fileDir = new File(getCacheDir()+"/Pediatric_Oncall/");
			  }

		    // A second pass over the same folder's children, repeating the deletion for anything
		    // the first pass left.
		    if (fileDir.isDirectory()) {
		        String[] children = fileDir.list();
		        for (int i = 0; i < children.length; i++) {
		            new File(fileDir, children[i]).delete();
		        }
		    } 
		  } catch (Exception e) {}
	try{
	       
	      // Any Exception from the rebuild is ignored here. An Error from a failed createDataBase
	      // is not an Exception, so it still propagates.
	      fillSearch();
	}
	catch (Exception e) {
	}
		 
		  
		
	}
	/**
	 * Parses an XML file whose path is given relative to the cache subfolder. It throws
	 * FileNotFoundException when the file is absent. A SAX or read error is printed and yields
	 * null, which downloadDone_TOC treats as nothing to store.
	 */
	public Document getDocument(String file) throws FileNotFoundException {

		FileInputStream fis = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			fis = new FileInputStream(getCacheDir() + "/Pediatric_Oncall/" + file);
		}
		else {
			fis = new FileInputStream(getCacheDir() + "/Pediatric_Oncall/" + file);
		}
		DataInputStream stream = new DataInputStream (fis);
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;

		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e2) {
			e2.printStackTrace();
		}
		Document doc = null;
		try {
			doc = documentBuilder.parse(stream);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed whether or not parsing succeeded, and closing the
			// DataInputStream also closes the FileInputStream beneath it.
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return doc;
 }
	/**
	 * Replaces all TOC categories, then all articles, from the parsed document inside one database
	 * transaction. If any delete or insert throws, endTransaction runs without
	 * setTransactionSuccessful, so the old rows stay as they were. The adapter is closed in every
	 * case.
	 */
	public void downloadDone_TOC(Document doc) throws FileNotFoundException
		{
			if(doc==null)
				return;
			XMLParser parser = new XMLParser();
			JournalDBAdapter dbArticle = new JournalDBAdapter(this);
			dbArticle.Open();
			
			//creating TOC categories
			dbArticle.mDb.beginTransaction();
			try {
			dbArticle.deleteAllCategories();
			// Each TOCCatDetail element becomes one category row, built from its cat_id, cat_name
			// and sequence child values.
			NodeList nl = doc.getElementsByTagName("TOCCatDetail");
			for(int i=0;i<nl.getLength();i++)
			{
				Element e = (Element) nl.item(i);
				String cat_id = parser.getValue(e, "cat_id");
				String cat_name = parser.getValue(e, "cat_name");
				String sequence = parser.getValue(e, "sequence");
				dbArticle.insertArticleCat(cat_id, cat_name, sequence);
			
		}
		
		//adding toc articles
		dbArticle.deleteAllArticles();
		// Each TOCDetail element becomes one article row. The twenty values are passed to
		// insertArticle in this fixed order, which must match its parameter list.
		nl = doc.getElementsByTagName("TOCDetail");
		for(int i=0;i<nl.getLength();i++)
		{
				Element e = (Element) nl.item(i);
				String art_id = parser.getValue(e, "art_id");
				String art_cat_id = parser.getValue(e, "art_cat_id");
				String art_Title = parser.getValue(e, "art_Title");
				String art_Authors = parser.getValue(e, "art_Authors");
				String art_links = parser.getValue(e, "art_links");
				String art_date = parser.getValue(e, "art_date");
				String art_issue_month_year = parser.getValue(e, "art_issue_month_year");
				String art_issue_year = parser.getValue(e, "art_issue_year");
				String art_code = parser.getValue(e, "art_code");
				String art_volume = parser.getValue(e, "art_volume");
				String art_issue = parser.getValue(e, "art_issue");
				String auth_details = parser.getValue(e, "auth_details");
				String supplement = parser.getValue(e, "supplement");
				String status = parser.getValue(e, "status");
				String DOI_NO = parser.getValue(e, "DOI_NO");
				String reportid = parser.getValue(e, "reportid");
				String type = parser.getValue(e, "type");
				String tbltype = parser.getValue(e, "tbltype");
				String galid = parser.getValue(e, "galid");
				String teachid = parser.getValue(e, "teachid");
				dbArticle.insertArticle(art_id, art_cat_id, art_Title, art_Authors, art_links, art_date, art_issue_month_year, art_issue_year, art_code, art_volume, art_issue, auth_details, supplement, status, DOI_NO, reportid, type, tbltype, galid, teachid);
			
			}
			dbArticle.mDb.setTransactionSuccessful();
			} finally {
			dbArticle.mDb.endTransaction();
			dbArticle.close();
			}
	}

	/**
	 * Returns true at once when the temporary login table has rows. Otherwise it compares the
	 * skip-details Till_Date with the current time: a date not yet passed means valid, and a
	 * passed date or no skip row leaves validity to whether any promo row exists. It also rebuilds
	 * the search list first when the application's copy is empty.
	 */
	protected boolean GetValidLogin(){
		boolean isTilldate=false;
		boolean isValid=false;

		LoginDBAdapter tmpLoginDB =new LoginDBAdapter(this);
		NewLoginDBAdapter loginDB=new NewLoginDBAdapter(this);
		PromoDBAdapter promoDB =new PromoDBAdapter(this);
		tmpLoginDB.Open();
		Cursor tmpLoginCursor = tmpLoginDB.fetchalllogin();
		
	    
		if(tmpLoginCursor.getCount()==0)
		{
			tmpLoginCursor.close();
			tmpLoginDB.close();
			
		
	  loginDB.Open(); 
	  Cursor  loginCursor=loginDB.fetchallSkipDetails();
	  if(loginCursor.getCount()!=0)
	  {
		  // The current time is formatted and parsed with the same pattern, so both dates are
		  // compared at whole-second precision.
		  SimpleDateFormat sm=   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

			Date vTilldate=null;
			Date vCurrDate=null;
			try {
				String strcurdate=sm.format(Calendar.getInstance().getTime());
				vTilldate=sm.parse(loginCursor.getString(loginCursor.getColumnIndex("Till_Date")));
				vCurrDate=sm.parse(strcurdate);
			}
			catch (ParseException e) {

				e.printStackTrace();
			}

			// before is strict, so a Till_Date equal to the current second still counts as valid.
			if(vTilldate.before(vCurrDate))
			{
				isTilldate=false;
			}
			else
			{
				isTilldate=true;
			}
	  }
	  loginCursor.close();
	  loginDB.close();
	  ArrayList<SearchAppObject> arraylist    = new ArrayList<SearchAppObject>();
	  if( ((AppAnaylitics)getApplicationContext()).Analyticarraylist.isEmpty()){
	   fillSearch(); 
	  }
	  
		if(!isTilldate)
		{
		    promoDB.Open();
			Cursor promoCursor = promoDB.fetchAllPromos();
			// A null or empty promo cursor means invalid; one or more promo rows make the login
			// valid.
			if(promoCursor==null || promoCursor.getCount()==0) isValid =false; else isValid=true;
			if(promoCursor!=null) promoCursor.close();
			promoDB.close();
		}
		else
		{
			isValid=true;
		}
		}
		else
		{
			isValid=true;
		}
		tmpLoginDB.close();
		return isValid;
	}

	/**
	 * Creates each bundled database, then reads searchable rows from each source into the
	 * arraylist field. Every entry is tagged with a short source code, a title and an id. Finally
	 * it replaces the application's search list and its drug interaction list. The order of the
	 * sources fixes the order of entries in the result.
	 */
	public void fillSearch() {

		 DrgusIndexDBManager drugIndexdbmanager=new DrgusIndexDBManager(AppBackUpdate.this);
			
		   try {
			   // An IOException from any createDataBase call is turned into an Error. That stops
			   // the rest of the rebuild and is not caught by callers that catch Exception.
			   drugIndexdbmanager.createDataBase();
		 	   
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   drugIndexdbmanager.close(); 
		   
		   PosioningDBManager posioningDbManager=new PosioningDBManager(AppBackUpdate.this);
			
		   try {
		     posioningDbManager.createDataBase();
		 	   
		 	  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   posioningDbManager.close(); 
		   
		   ADRISDBManager adrisdbmanager=new ADRISDBManager(AppBackUpdate.this);
			
		   try {
		   adrisdbmanager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   adrisdbmanager.close();
		   
		   MedicalEquipDBManager medEquDBManager=new MedicalEquipDBManager(AppBackUpdate.this);
			
		   try {
		   medEquDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   medEquDBManager.close();
		   
		   PedArticleDBManager pedArtDBManager=new PedArticleDBManager(AppBackUpdate.this);
			
		   try {
			   pedArtDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   pedArtDBManager.close();
		   
		   ConfAbstractDBManager confAbsDBManager=new ConfAbstractDBManager(AppBackUpdate.this);
			
		   try {
			   confAbsDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   confAbsDBManager.close();
		   
		   VideoDBManager videoDBManager=new VideoDBManager(AppBackUpdate.this);
			
		   try {
			   videoDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   videoDBManager.close();
		   
		   JournalDBManager journalDBManager=new JournalDBManager(AppBackUpdate.this);
			
		   try {
			   journalDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   journalDBManager.close();
		   NotificationsDBManager notiDBManager=new NotificationsDBManager(AppBackUpdate.this);
			
		   try {
			   notiDBManager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   notiDBManager.close();
		   
		   PromoDBManager promoDBmanager=new PromoDBManager(AppBackUpdate.this);
			
		   try {
			   promoDBmanager.createDataBase();
		  } catch (IOException ioe) {

		   throw new Error("Unable to create database");

		  }
		   promoDBmanager.close();
		   PromoDBAdapter  promoDB=new PromoDBAdapter(this);
		   promoDB.Open();
		   // The promo access flag chooses between the promo-restricted queries and the full
		   // queries for the drug categories, synonyms and drugs below.
		   boolean isDrugsIndex= promoDB.ValidDrugIndexAccess();
		   promoDB.close();
		    
		   CalcNamesDBAdapter calcNamesDBAdapter=new CalcNamesDBAdapter(AppBackUpdate.this);
			 calcNamesDBAdapter.Open();
		 // Each cursor loop moves to the first row and steps getCount times, so an empty cursor
		 // adds nothing.
		 Cursor calcCursor= calcNamesDBAdapter.fetchAllCalculatorNames("0");
		 calcCursor.moveToFirst();
		 for(int i=0;i<calcCursor.getCount();i++)
		 {
			 String calc_name=calcCursor.getString(calcCursor.getColumnIndex("Calc_Name"));
			 String id=calcCursor.getString(calcCursor.getColumnIndex("calc_index"));
			 String image_name=calcCursor.getString(calcCursor.getColumnIndex("image_name"));
			 SearchAppObject sao=new SearchAppObject("Ca",calc_name,id);
			 arraylist.add(sao);
			 calcCursor.moveToNext();
		 }
		 calcCursor.close();
		 calcNamesDBAdapter.close();
		 
		 ConfAbstractDBAdapter confAbsDBAdapter=new ConfAbstractDBAdapter(AppBackUpdate.this);
		 confAbsDBAdapter.Open();
		 
		  Cursor confAbsCursor=confAbsDBAdapter.fetchAllSearchAbstracts();
			 confAbsCursor.moveToFirst();
			 for(int i=0;i<confAbsCursor.getCount();i++)
			 {
				 // Titles from here on pass through MakeCaps before being stored, while calculator
				 // names above are kept as read.
				 String confAbstractTitle=MakeCaps(confAbsCursor.getString(confAbsCursor.getColumnIndex("title")));
				 String reportid= confAbsCursor.getString(confAbsCursor.getColumnIndex("report_id"));
				 SearchAppObject sao=new SearchAppObject("C",confAbstractTitle,reportid);
				 arraylist.add(sao);
				 confAbsCursor.moveToNext();
			 }
			 confAbsCursor.close();
			 confAbsDBAdapter.close();
			 
			 PedArticleDBAdapter pedArtDBAdapter=new PedArticleDBAdapter(AppBackUpdate.this);
			 pedArtDBAdapter.Open();
			 
			 Cursor subBucketCursor=pedArtDBAdapter.fetchAllSubBucketNames();
			 subBucketCursor.moveToFirst();
			 for(int i=0;i<subBucketCursor.getCount();i++)
			 {
				   String bucketName=MakeCaps(subBucketCursor.getString(subBucketCursor.getColumnIndex("bucket_name")));
				 String bucketid=subBucketCursor.getString(subBucketCursor.getColumnIndex("bucketid"));
				SearchAppObject sao=new SearchAppObject("D",bucketName,bucketid );
				 arraylist.add(sao);
				 subBucketCursor.moveToNext();
			 }
			 subBucketCursor.close();
			 pedArtDBAdapter.close();
			 DrugsDBAdapter drugsDBAdapter=new DrugsDBAdapter(AppBackUpdate.this);
			  
			  drugsDBAdapter.Open();
			  Cursor catNameCursor;
			  if(isDrugsIndex)
			  {
				  catNameCursor=drugsDBAdapter.fetchAllPromoCategories();
			  }
			  else
			  {
				  catNameCursor=drugsDBAdapter.fetchAllCategories();
			  						}
				 catNameCursor.moveToFirst();
				 for(int i=0;i<catNameCursor.getCount();i++)
				 {
					 String catName=MakeCaps(catNameCursor.getString(catNameCursor.getColumnIndex("cat_name")));
					 String catid=catNameCursor.getString(catNameCursor.getColumnIndex("catid"));
					 SearchAppObject sao=new SearchAppObject("Drc",catName,catid );
					 arraylist.add(sao);
					 catNameCursor.moveToNext();
				 }
				 catNameCursor.close();
				 drugsDBAdapter.close();
		   
				 DrugsDBAdapter drugsDBAdapter2=new DrugsDBAdapter(AppBackUpdate.this);
		   
				 drugsDBAdapter2.Open();
				 Cursor synonymCrsr;
				if(isDrugsIndex)
				{
					synonymCrsr=drugsDBAdapter2.fetchAllSearchPromoSynonyms();
				}
				else
				{
					synonymCrsr=drugsDBAdapter2.fetchAllSearchSynonyms();
				}	 
				 synonymCrsr.moveToFirst();
				 for(int i=0;i<synonymCrsr.getCount();i++)
				 {
					 String synonym=MakeCaps(synonymCrsr.getString(synonymCrsr.getColumnIndex("synonym")));
					 String drugid=synonymCrsr.getString(synonymCrsr.getColumnIndex("drug_id"));
					 SearchAppObject sao=new SearchAppObject("Drs",synonym,drugid );
					 arraylist.add(sao);
					 synonymCrsr.moveToNext();
				 }
				 synonymCrsr.close();
				 drugsDBAdapter2.close();


				 DrugsDBAdapter drugsDBAdapter3=new DrugsDBAdapter(AppBackUpdate.this);   
				 drugsDBAdapter3.Open();
				 Cursor drugCursor;
				 if(isDrugsIndex)
				 {
					 drugCursor=drugsDBAdapter3.fetchAllSearchPromoDrugs();
				 }
				 else
				 {
					 drugCursor=drugsDBAdapter3.fetchAllSearchDrugs();
				 }
				 
				 drugCursor.moveToFirst();
				 for(int i=0;i<drugCursor.getCount();i++)
				 {
						 String drug=MakeCaps(drugCursor.getString(drugCursor.getColumnIndex("drugname")));
					 String drugid=drugCursor.getString(drugCursor.getColumnIndex("drug_id"));
					 
					 SearchAppObject sao=new SearchAppObject("Dr",drug,drugid);
					 arraylist.add(sao);
					 drugCursor.moveToNext();
				 }
				 drugCursor.close();
				 drugsDBAdapter3.close();
				 
				 MedicalEqipDBAdapter medAdapter=new MedicalEqipDBAdapter(AppBackUpdate.this);
			  	  
				 medAdapter.Open();
			  
				 Cursor crsr=medAdapter.fetchSearchAllEqipments();
				 crsr.moveToFirst();
				 for(int i=0;i<crsr.getCount();i++)
				 {
					 String MedEqname=MakeCaps(crsr.getString(crsr.getColumnIndex("title")));
					 String Medid=crsr.getString(crsr.getColumnIndex("report_id"));
					 SearchAppObject sao=new SearchAppObject("M",MedEqname,Medid );
					 arraylist.add(sao);
					 crsr.moveToNext();
				 }
				 crsr.close();
				 medAdapter.close();
					
				  PoisioningDBAdapter posMedAdapter=new PoisioningDBAdapter(AppBackUpdate.this);
				  
				  posMedAdapter.Open();
				  Cursor poisioningCursor=posMedAdapter.fetchAllSearchDrugs();
				  poisioningCursor.moveToFirst();
				  for(int i=0;i<poisioningCursor.getCount();i++)
				  {
					  String drugName=MakeCaps(poisioningCursor.getString(poisioningCursor.getColumnIndex("Drug_name")));
					  String dug_id=poisioningCursor.getString(poisioningCursor.getColumnIndex("Drug_id"));
					  SearchAppObject sao=new SearchAppObject("P",drugName,dug_id );
					  arraylist.add(sao);
					  poisioningCursor.moveToNext();
				  }
				  poisioningCursor.close();
				  posMedAdapter.close();
					
					
				  VideoDBAdapter videoDBAdapter=new VideoDBAdapter(AppBackUpdate.this);
				  
				  videoDBAdapter.Open();
				  Cursor videoCursor=videoDBAdapter.fetchAllSearchVideos();
				  videoCursor.moveToFirst();
				  for(int i=0;i<videoCursor.getCount();i++)
				  {
					  String videoTitle=MakeCaps(videoCursor.getString(videoCursor.getColumnIndex("title")));
					  String videoId=videoCursor.getString(videoCursor.getColumnIndex("vid"));
					  SearchAppObject sao=new SearchAppObject("Vi",videoTitle,videoId );
					  arraylist.add(sao);
					  videoCursor.moveToNext();
				  }
				  videoCursor.close();
				  videoDBAdapter.close();
				  
				  JournalDBAdapter journalDBAdapter=new JournalDBAdapter(AppBackUpdate.this);
				  
				  journalDBAdapter.Open();
				  Cursor journalCursor=journalDBAdapter.fetchAllSearchArticles();
				  journalCursor.moveToFirst();
				  for(int i=0;i<journalCursor.getCount();i++)
				  {
					  String artTitle=MakeCaps(journalCursor.getString(journalCursor.getColumnIndex("art_Title")));
					  String  artId=journalCursor.getString(journalCursor.getColumnIndex("art_id"));
					  SearchAppObject sao=new SearchAppObject("J",artTitle,artId );
					  arraylist.add(sao);
					  journalCursor.moveToNext();
				  
				  }
				  journalCursor.close();
				  // After the last source is read, the application's search list is cleared and
				  // refilled with a copy of the field's entries, so readers keep the same list
				  // object.
				  journalDBAdapter.close();
				  
				  ((AppAnaylitics)getApplicationContext()).Analyticarraylist.clear();
				  ((AppAnaylitics)getApplicationContext()).Analyticarraylist.addAll(arraylist);  
				  
				  
				  //filling static values for DrugInteraction Search 
				  ArrayList<String> DrugInteraction= new ArrayList<String>();
				  
				  // Drug names for interaction search come from the first column of fetchAllDrugs,
				  // and a null cursor yields an empty list. The application's old list is emptied
				  // before its field is pointed at this new one, so code still holding the old
				  // reference sees it empty.
				  DrugResultDBAdapterNew usdb=new DrugResultDBAdapterNew(this);
				  usdb.Open();
					Cursor indexCursor=usdb.fetchAllDrugs();
					
					if(indexCursor != null)
					{
						indexCursor.moveToFirst();
						for(int i=0;i<indexCursor.getCount();i++)
						{
							DrugInteraction.add(indexCursor.getString(0));
							indexCursor.moveToNext();
						}
					}
					if(indexCursor != null) indexCursor.close();
					usdb.close();
					((AppAnaylitics)getApplicationContext()).DrugInteractionList.clear();
					((AppAnaylitics)getApplicationContext()).DrugInteractionList=DrugInteraction;
	}
	/**
	 * Capitalises each space-separated word and lowercases the rest, so hELLO wORLD becomes Hello
	 * World. Runs of spaces are kept because an empty token still gets its leading space, so a  b
	 * gives A  B. A leading space makes the first token empty and the result an empty string. A
	 * null input throws inside the try, and the catch appends it as the text null.
	 */
	public String MakeCaps(String str)
	{
		StringBuilder sb=new StringBuilder();
		try
		{
			String[] arr = str.split(" "); 
			
			if(arr[0].length()>0)
			{
				
				 if(arr[0].length()==1)
					 sb.append(Character.toUpperCase(arr[0].charAt(0)));
				 else	
					 sb.append(Character.toUpperCase(arr[0].charAt(0)))
					 .append(arr[0].subSequence(1, arr[0].length()).toString().toLowerCase());
				 
				 
				 for(int i=1; i< arr.length;i++)
				 {
					 sb.append(" ");
					 if(arr[i].length()==0) continue;
					 if(arr[i].length()==1)
						 sb.append(Character.toUpperCase(arr[i].charAt(0)));
					 else	
						 sb.append(Character.toUpperCase(arr[i].charAt(0)))
						 .append(arr[i].subSequence(1, arr[i].length()).toString().toLowerCase());
				 }
				
			}
		}
		catch (Exception e) {
			sb.append(str);
		}
		
		return sb.toString();
	}
}
