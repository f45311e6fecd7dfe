/*
 * Checks and rebuilds the app's many SQLite database files through a Context. CreateDB asks each
 * store's manager to create its database in a fixed sequence. TransferProfileDB and RepairLoginDB
 * probe the profile and login stores, delete and recreate any that fail, and copy a profile row
 * from the previous store into the current one. RepairALLDB deletes a set of files outright, runs
 * a probe, delete and recreate step for each listed store, and then rewrites the update tracker
 * row. Most probes open an adapter, call fetch methods, treat any thrown Exception as a broken
 * store and close the adapter in finally. An IOException from a manager's create call becomes an
 * unchecked Error, which ends the method.
 */
package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Keeps no database handle between calls: most blocks build their own adapter or manager from
 * myContext and close it before the next block starts, so the public methods can run one after
 * another on the same instance.
 */
public class RepairDB {
	/**
	 * These seven trigger-id strings are written only in RepairALLDB's tracker step. They are
	 * copied from the tracker row, some may be overridden, and then they are written back. They
	 * stay null until that step runs, and an empty tracker sets all seven to "0".
	 */
	String drugtriggerid;
		String assigndrugtriggerid;	
		String intertriggerid;	
		String diseasetriggerid;	
		String conftriggerid;
		String drugsyntriggerid;	
		String journaltoctriggerid;
		
		/**
		 * The single Context behind every adapter, manager and deleteDatabase call.
		 * Context.deleteDatabase resolves each bare file name inside the app's private database
		 * directory.
		 */
		private final Context myContext;
	    /**
	     * Package-private, so only classes in this package can build a RepairDB. It stores the
	     * Context and does no database work until a method is called.
	     */
	    RepairDB(Context C){
			
	    	myContext=C;
		}
	/**
	 * Calls createDataBase on each store's manager in the listed order and closes that manager
	 * straight after, so only one manager is open at a time. Nothing is probed here: each manager
	 * is asked to create its store whatever state the file is in. The first IOException becomes an
	 * Error, and the stores later in the sequence are not touched.
	 */
	public void CreateDB() {
		// ------------ ADRIS DB-----------------------
		ADRISDBManager ADRISLink=new ADRISDBManager(this.myContext);
		try {
			// Each create call has its own try, so the Error belongs to the store that failed. The
			// same try, catch and close shape repeats for every store below.
			ADRISLink.createDataBase();
		} catch (IOException ioe) {
			// An IOException is not passed on. Callers see a java.lang.Error with a fixed message,
			// and because Error is unchecked, no caller is forced to handle it.
			throw new Error("Unable to create database");
		}
		// The manager is closed before the next one is constructed. Later managers never find this
		// one still open.
		ADRISLink.close();
		 
		 //******************************Conf Abstract db**********************************
		 
		 
		 ConfAbstractDBManager ConfAbstractLink= new ConfAbstractDBManager(myContext);
			try {
				ConfAbstractLink.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			ConfAbstractLink.close();	
			//********************************disease cond db*********************
			DiseaseConditionDBManager DiseConLink= new DiseaseConditionDBManager(myContext);
			try {
				DiseConLink.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			DiseConLink.close();	
			// ------------ Drugs index DB-----------------------
			DrgusIndexDBManager drgusIndexDB=new DrgusIndexDBManager(this.myContext);
			try {
				drgusIndexDB.createDataBase();
	 
		 	} catch (IOException ioe) {
				throw new Error("Unable to create database");
		 	}	
			drgusIndexDB.close();
			// ------------ Drugs result DB-----------------------
			DrgusResultDBManager drgusResultDB=new DrgusResultDBManager(this.myContext);
			try {
				drgusResultDB.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			drgusResultDB.close();
			// ------------Journal Table------------------
			JournalDBManager JournlManager=new JournalDBManager(this.myContext);	
			try {
				JournlManager.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			JournlManager.close();	
			
			// ------------Medical Calculator------------------
			MedicalCalcDBManager MedicLnk=new MedicalCalcDBManager(this.myContext);			
			try {
				MedicLnk.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			MedicLnk.close();
			// ------------Blog DB------------------
			BlogDBManager BolinK=new BlogDBManager(this.myContext);			
			try {
				BolinK.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			BolinK.close();	
			// ------------Profile Table------------------
			Log.d("profile_repair","start");
			ProfileManager Profilelnk=new ProfileManager(this.myContext);			
			try {
				Profilelnk.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			Profilelnk.close();	
			Log.d("profile_repair","end");
			// ------------Profile Image Table------------------
			ProfileImageManager ProfileImagelnk=new ProfileImageManager(this.myContext);			
			try {
				ProfileImagelnk.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			ProfileImagelnk.close();	
			// ------------Medical Equipment Table------------------
						MedicalEquipDBManager Equiplnk=new MedicalEquipDBManager(this.myContext);	
						try {
							Equiplnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Equiplnk.close();	
						// ------------Newsletter Table------------------
						NewsLetterDBManager Newslnk=new NewsLetterDBManager(this.myContext);	
						try {
							Newslnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Newslnk.close();	
						// ------------Notification Table------------------
						NotificationsDBManager NotiLnk=new NotificationsDBManager(this.myContext);	
						try {
							NotiLnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						NotiLnk.close();
						
						// ------------Notification in app Table------------------
						NotificationsInAppDBManager NotiAppLnk=new NotificationsInAppDBManager(this.myContext);	
						try {
							NotiAppLnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						NotiAppLnk.close();	
						// ------------Poisoning Table------------------
						PosioningDBManager PoisinLink=new PosioningDBManager(this.myContext);	
						try {
							PoisinLink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						PoisinLink.close();	
						// ------------Poll Table------------------
						PollDBManager Polllnk=new PollDBManager(this.myContext);	
						try {
							Polllnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Polllnk.close();	
						// ------------Promo Table------------------
						PromoDBManager PromoLink=new PromoDBManager(this.myContext);	
						try {
							PromoLink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						PromoLink.close();	
						// ------------Query Category Table------------------
						QueryCatDBManager QueryCatlnk=new QueryCatDBManager(this.myContext);	
						try {
							QueryCatlnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						QueryCatlnk.close();	
						// ------------Country Table------------------
						CountryManager Countrylnk=new CountryManager(this.myContext);	
						try {
							Countrylnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Countrylnk.close();	
						// ------------Tracker Table ------------------
						UpdateDBManager updateLnk=new UpdateDBManager(this.myContext);	
						// The tracker store created here is the one RepairALLDB later reads and
						// rewrites through UpdateDBAdapter in its tracker step.
						try {
							updateLnk.createDataBase();
						} catch (IOException ioe) {
							ioe.fillInStackTrace();
					    throw new Error("Unable to create database");
						}
						updateLnk.close();	
						// ------------Upcoming Conference------------------
						UpcomingConfDBManager UpConfLink=new UpcomingConfDBManager(this.myContext);	
						try {
							UpConfLink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						UpConfLink.close();	
						// ------------Video ------------------
						VideoDBManager videolnk=new VideoDBManager(this.myContext);	
						try {
							videolnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						videolnk.close();	
						// ------------Advertisement Image ------------------
						AdvtImageManager AdvtImgLink=new AdvtImageManager(this.myContext);	
						try {
							AdvtImgLink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						AdvtImgLink.close();	
						// ------------Background update------------------
						BackgroundUpdateManager BackgroundUpdlink=new BackgroundUpdateManager(this.myContext);	
						try {
							BackgroundUpdlink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						BackgroundUpdlink.close();	
						
						// ------------Interactives ------------------
						Mymanager Quizlink=new Mymanager(this.myContext);	
						try {
							Quizlink.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						Quizlink.close();
						
						//-----------Drug dosing adapter------------
						DrugDosingDBManager DrgDosLnk=new DrugDosingDBManager(this.myContext);	
						try {
							DrgDosLnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						DrgDosLnk.close();
						
						// ------------MCQ quiz ------------------
						MCQ_Manager MCQ_DB=new MCQ_Manager(this.myContext);	
						try {
							MCQ_DB.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						MCQ_DB.close();
						
						//---calculator names table-----
						CalcNamesDBManager simple_cal_db = new CalcNamesDBManager(myContext);
						try {
							simple_cal_db.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						simple_cal_db.close();
						
						//-----------clinical_chemistry table------------
						
						Clinical_Chemistry_Manager clinical_chemistry = new Clinical_Chemistry_Manager(myContext);
						try {
							clinical_chemistry.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						clinical_chemistry.close();
						//----------------csf table-----------------------
						csf_manager mymanager1 = new csf_manager(myContext);
						try {
							// csf_manager exposes createDateBase rather than createDataBase. The
							// call keeps that name, and bpval_manager below does the same.
							mymanager1.createDateBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						mymanager1.close();
						//-------------hyperbili table---------------------
						Hyperbili_Manager mymanager2 = new Hyperbili_Manager(myContext);
						try {
							mymanager2.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						mymanager2.close();
						//--------------CDL table-------------------------
						
						CDL_Medical_Manager mymanager3 = new CDL_Medical_Manager(myContext);
						try {
							mymanager3.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						mymanager3.close();
						
						//------------Ped_Article table-------------------
						
						PedArticleDBManager pedarticles=new PedArticleDBManager(this.myContext);	
						try {
							pedarticles.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						pedarticles.close();
						
						//-----------Trigger table------------------------
						DisConTrigrDB_Manager triggerlnk=new DisConTrigrDB_Manager(this.myContext);			
						// DisConTrigrDB_Manager's store is checked in RepairALLDB by
						// DisConTrigrDB_Adapter.fetchallDisConTriggers and is recreated there
						// through this same manager.
						try {
							triggerlnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						triggerlnk.close();
						
						//---------	antibiotic table --------
						Antibitic_Manager antibiticstm = new Antibitic_Manager(myContext);
						try {
							antibiticstm.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						antibiticstm.close();
						
						//---------	Growth table --------
						GrowthCalc_DB_Manager GrowthManager = new GrowthCalc_DB_Manager(myContext);
						try {
							GrowthManager.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						GrowthManager.close();
						
						//-----------------bpval-----------------------
						
						bpval_manager mymanager4 = new bpval_manager(myContext);
						try {
							mymanager4.createDateBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						mymanager4.close();
						//------------------------si to con db-----------------------
						 si2condb_manager SI2conLn=new si2condb_manager(myContext);
							try {
								SI2conLn.createDataBase();
							} catch (IOException ioe) {
								throw new Error("Unable to create database");
							}
							SI2conLn.close();	
							//-----------------Intrinsic database------------------
							
							 intrinsicdbmanager Intrensicdb = new intrinsicdbmanager(myContext);
								// Paired in RepairALLDB with DBHelper2.getAllCategories, whose
								// exception triggers deletion of the intrinsic file and a recreate
								// through intrinsicdbmanager.
								try {
									Intrensicdb.createDataBase();
								} catch (IOException ioe) {
									throw new Error("Unable to create database");
								}
								Intrensicdb.close();
								//-----------------FoodInteractionDB------------------
								 
							
								 foodinteractiondbmanager FoodInteractionDB = new foodinteractiondbmanager(myContext);
									// Paired in RepairALLDB with DBHelper3.getAllCategories. A
									// failure there deletes the food interaction file and
									// recreates it through foodinteractiondbmanager.
									try {
										FoodInteractionDB.createDataBase();
									} catch (IOException ioe) {
										throw new Error("Unable to create database");
									}
									FoodInteractionDB.close();
									
									// Unlike its neighbours, this store has no section header.
									// RepairALLDB checks it with DrugSplitDosingIndiAdapter and
									// recreates it through this same manager class after deleting
									// two file names.
									DrugSplitDosingIndiDBManager drugSplitDosingIndiDB = new DrugSplitDosingIndiDBManager(myContext);
									try {
										drugSplitDosingIndiDB.createDataBase();
									} catch (IOException ioe) {
										throw new Error("Unable to create database");
									}
									drugSplitDosingIndiDB.close();
									
									//-----------------AppVersion database------------------
									AppVersionDBManager AppVersionManager=new AppVersionDBManager(this.myContext);			
									// The app version store is the last one created. If any
									// earlier create threw, this line is never reached, so a
									// partial run leaves the stores after the failing one
									// uncreated.
									try {
										AppVersionManager.createDataBase();
									} catch (IOException ioe) {
										throw new Error("Unable to create database");
									}
									AppVersionManager.close();
	}

	/**
	 * Makes sure the previous and current profile stores exist and can be read, copies the first
	 * profile row from the previous store into the current one, and fills empty first and last
	 * names from the username. The order matters: both stores are repaired before the copy, and
	 * the copy runs before the name fill, so the fill sees the copied row.
	 */
	public void TransferProfileDB() {
		// ------------Previous Profile Table------------------
		ProfilePreviousManager ProfilePrevlnk=new ProfilePreviousManager(this.myContext);			
		try {
			// Both create calls run before any probe, so the probes below test the stores as the
			// managers left them.
			ProfilePrevlnk.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		ProfilePrevlnk.close();	
		// ------------Profile Table------------------
		ProfileManager Profilelnk=new ProfileManager(this.myContext);	
		try {
			Profilelnk.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Profilelnk.close();	
		// ------------------- Checking for previous Profile ---------------------
		boolean repairnowprevious=false;
		 ProfilePreviousDBAdapter newprofprev = new ProfilePreviousDBAdapter(myContext);
		 // Open is outside the try, so an exception from Open itself leaves the method instead of
		 // marking the store for repair.
		 newprofprev.Open();
		 try {
			// The returned cursor is dropped. Only whether the call throws matters here.
			newprofprev.fetchallProfileDetails();
		} catch (Exception e) {
			repairnowprevious=true;
		}  finally {
			newprofprev.close();
		}
		 
		 if(repairnowprevious==true)
		 {
			 Log.d("profile_repair_delete","start");
			 try {
		    	// A failed delete is swallowed so the recreate still runs. The boolean from
		    	// deleteDatabase is ignored, so a file that is already gone is not treated as an
		    	// error.
		    	myContext.deleteDatabase("my_profile.db");
			}catch(Exception e_){};
			 
		     Log.d("profile_repair_delete","end");	
		     	 // A fresh manager instance recreates the previous-profile store once its file has
		     	 // been removed.
		     	 ProfilePreviousManager Profilelnk1=new ProfilePreviousManager(this.myContext);			
				 try {
					Profilelnk1.createDataBase();
				} catch (IOException ioe) {
					throw new Error("Unable to create database");
				}
					Profilelnk1.close();	
		 }
		 
		// ------------------- Checking for profile ---------------------
				boolean repairnow=false;
				ProfileDBAdapter newprof =new ProfileDBAdapter(myContext);
				newprof.Open();
				try {
					newprof.fetchallProfileDetails();
				} catch (Exception e) {
					repairnow=true;
				}  finally {
					newprof.close();
				}
				
				if(repairnow==true) {
					 Log.d("profile_repair_delete","start");
					 try {
					    	myContext.deleteDatabase("profile.db");
						}catch(Exception e_){};
					 try {
						    	myContext.deleteDatabase("my_ped_profile.db");
							}catch(Exception e_){};
						 try {
						    	myContext.deleteDatabase("pedi.db");
							}catch(Exception e_){};
						 
   		       Log.d("profile_repair_delete","end");	
			    	   // ------------ profile Table------------------
			    		ProfileManager Profilelnk1=new ProfileManager(this.myContext);	
			    		try {
			    			Profilelnk1.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    			Profilelnk1.close();	
				} 
				// Transfer profile if required --Start
				  ProfilePreviousDBAdapter newprofprev2 = new ProfilePreviousDBAdapter(myContext);
				  newprofprev2.Open();
				  // Declared outside the try so the finally can close it. The same variable is
				  // reused for the current-store cursor further down.
				  Cursor profiledata=null;
				  try{
					profiledata=newprofprev2.fetchallProfileDetails();
					 
					 // A null cursor or zero rows skips the copy, and the current profile is left
					 // as it was. Only the first row is copied, even if the previous store holds
					 // several.
					 if (profiledata != null && profiledata.getCount()!=0) {
						 profiledata.moveToFirst();
					
		         
		         
		         //----first delete all entry from present profile db-------   	        
		         ProfileDBAdapter newproff=new ProfileDBAdapter(myContext);
		     	 newproff.Open();
		     	 try {
		     	 // The current store is emptied before the insert, so after a successful copy it
		     	 // holds only the copied row. If anything after this delete throws, the current
		     	 // store stays empty and the outer catch swallows the exception.
		     	 newproff.deleteAllProfile();
		     	 
		     	 // Column 3 of the previous row is split into name parts, and elements 0 and 1 are
		     	 // read. A list with fewer than two elements throws IndexOutOfBoundsException
		     	 // after the delete above, which leaves the current store empty.
		     	 ArrayList nameSplit=ProfileDBAdapter.getNameSplit(profiledata.getString(3));
		     	 String name=nameSplit.get(0).toString();
		     	String lastname=nameSplit.get(1).toString();
		     	 // Columns 1 through 21 are passed in index order, skipping column 0, followed by
		     	 // the two split name parts. The previous store's row layout must keep these
		     	 // positions for each value to land in the right field. Column 3 goes in whole and
		     	 // is also the source of the split.
		     	 newproff.insertDetailData(profiledata.getString(1),profiledata.getString(2),profiledata.getString(3),
		     		  profiledata.getString(4), profiledata.getString(5), profiledata.getString(6),profiledata.getString(7),
		     		  profiledata.getString(8), profiledata.getString(9), profiledata.getString(10), profiledata.getString(11),
		     		  profiledata.getString(12), profiledata.getString(13), profiledata.getString(14), profiledata.getString(15),
		     		  profiledata.getString(16), profiledata.getString(17), profiledata.getString(18), profiledata.getString(19),
		     		  profiledata.getString(20), profiledata.getString(21),name,lastname);
		     	} finally {
		     	// The finally closes the current-store adapter on every path. The previous store
		     	// is cleared after this block only when the insert returned normally, so any
		     	// exception keeps the source row for the next call.
		     	newproff.close();
		     	}
		     	//----then delete all entry from previous profile db-------
		     	
		     	newprofprev2.deleteAllProfile();
		         
					 }
				} catch(Exception e2){
				} finally{
					 // This finally covers every exit of the transfer, including the exceptions
					 // that the empty catch swallows. No transfer failure reaches the caller.
					 if (profiledata != null) profiledata.close();
					 newprofprev2.close();
				}
				
				  // Do updation in Present profile adapter if exists --------START
			
			    ProfileDBAdapter newprof2=new ProfileDBAdapter(myContext);
				// Unlike the transfer above, any exception in the name fill, Open included,
				// becomes an Error.
				try {
					newprof2.Open();
					// The variable that held the previous-store cursor now holds the current-store
					// cursor. The finally closes this second cursor.
					profiledata=newprof2.fetchallProfileDetails();
					 
					 if (profiledata!=null && profiledata.getCount()!=0) {
						 profiledata.moveToFirst();
						 // Columns are looked up by name here, not by position as in the copy
						 // above.
						 String email=profiledata.getString(profiledata.getColumnIndex("username"));
						 String firstname=profiledata.getString(profiledata.getColumnIndex("firstname"));
						 String lastname=profiledata.getString(profiledata.getColumnIndex("lastname"));
						 
						 // Both names must be blank after trimming, and one filled name is enough
						 // to skip the split. A null in either column makes trim throw, which the
						 // catch turns into an Error. Example: firstname " " and lastname "" lead
						 // to a split of the username being written.
						 if(firstname.trim().equals("") && lastname.trim().equals("")) {
							// here we need to check if the name is seperated or not
							 ArrayList nameSplit=ProfileDBAdapter.getNameSplit(email);
							 String name=nameSplit.get(0).toString();
						     String Lastname=nameSplit.get(1).toString();
						    newprof2.updateProfilefirstlastname(name,Lastname);
						 }
					 }
				} catch (Exception e) {
					throw new Error("Unable to create database");
				} finally {
					if (profiledata != null) profiledata.close();
					newprof2.close();
				}
				
				// Do updation in Present profile adapter if exists --------END
				
				 
	}

	/**
	 * Probes the login and new login stores and rebuilds whichever fails, adds first and last name
	 * fields to the profile store, then probes the profile store and rebuilds it if that probe
	 * fails. The profile probe runs after AddFirstLastName, so it checks the store in its updated
	 * form.
	 */
	public void RepairLoginDB() {
		
		// ------------------- Checking for login ---------------------
				boolean repairnow1=false;
				LoginDBAdapter newlogin1 = new LoginDBAdapter(myContext);
				// As in the profile probes, Open sits outside the try, and an exception from Open
				// leaves the method rather than setting the repair flag.
				newlogin1.Open();
				try {
					newlogin1.fetchalllogin();
				} catch (Exception e) {
					repairnow1=true;
				}  finally {
					newlogin1.close();
				}
				
				if(repairnow1==true) {
					    try{
					    	// Only login.db is deleted for this store before LoginManager
					    	// recreates it.
					    	myContext.deleteDatabase("login.db");
					    	}catch(Exception e_){};
			    	   // ------------login Table------------------
			    	LoginManager LoginLnk=new LoginManager(this.myContext);	
			    		try {
			    			LoginLnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    		LoginLnk.close();	
				} 
		
		    
		   
		// ------------------- Checking for new login ---------------------
				boolean repairnow2=false;
				NewLoginDBAdapter newlogin2 = new NewLoginDBAdapter(myContext);
				newlogin2.Open();
				try {
					// A separate store with its own adapter and file name. Its health does not
					// depend on the login probe above, and each one is rebuilt independently.
					newlogin2.fetchallLoginDetails();
				} catch (Exception e) {
					repairnow2=true;
				}  finally {
					newlogin2.close();
				}
				
				if(repairnow2==true) {
					try{
	    				 // Only new_login.db is removed before NewLoginManager recreates the
	    				 // store.
	    				 myContext.deleteDatabase("new_login.db");
	    				}catch(Exception e_){};
			    	   // ------------New Login Table------------------
			    		NewLoginManager NewLoginLnk=new NewLoginManager(this.myContext);	
			    		try {
			    			NewLoginLnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    		NewLoginLnk.close();
				}
				
			//-------------- Update profile table for adding first name and last name field ------------------- 		

			ProfileDBAdapter newprof3=new ProfileDBAdapter(myContext);
				// Open is inside this try, so a failure to open or to add the fields ends the
				// method with an Error before the profile probe runs.
				try {
					newprof3.Open();
					newprof3.AddFirstLastName();
					
				} catch (Exception e) {
					throw new Error("Unable to create database");
				}
				newprof3.close();
	
			
			
	// ------------------- Checking for profile ---------------------
		boolean repairnow=false;
		ProfileDBAdapter newprof4 = new ProfileDBAdapter(myContext);
		newprof4.Open();
		try {
			// This probe sees the store after AddFirstLastName has run. If that call left the
			// store unreadable, the store is rebuilt here.
			newprof4.fetchallProfileDetails();
		} catch (Exception e) {
			repairnow=true;
		}  finally {
			newprof4.close();
		}
		
		if(repairnow==true) {
			    try{
			    	// Only pedi.db is deleted on this path. TransferProfileDB removes three names
			    	// and RepairALLDB two before the same ProfileManager recreate.
			    	myContext.deleteDatabase("pedi.db");
			    	}catch(Exception e_){};
	    	   // ------------ profile Table------------------
	    		ProfileManager Profilelnk1=new ProfileManager(this.myContext);	
	    		try {
	    			Profilelnk1.createDataBase();
	    		} catch (IOException ioe) {
	    			throw new Error("Unable to create database");
	    		}
	    		Profilelnk1.close();	
		} 
		
		
		

		
	}
	/**
	 * Runs in three phases: deleting a fixed set of files outright, a probe and rebuild step for
	 * each listed store, and a rewrite of the update tracker row. The phases must keep this order,
	 * because the tracker step reads the flags set by the drug index, drug result and journal
	 * probes. A probe never throws out of this method. Only a failing recreate, or the unguarded
	 * tracker step, ends the run and leaves later stores unchecked.
	 */
	public void RepairALLDB() {

		 // ------------ Clear drugs Table------------------
		 try{
			 // These files are removed on every call, before any probe, and none of these deletes
			 // is paired with a recreate at this point. Some of the names are deleted again inside
			 // later repair blocks, which does no harm because results are ignored and exceptions
			 // swallowed.
			 myContext.deleteDatabase("new_drug_index_july.db");
			}catch(Exception e_){};
		 // ------------ Clear Journals Table------------------
		 try{
			 myContext.deleteDatabase("journal.db");
			}catch(Exception e_){};
			
		 // ------------ Clear Tracker Tables------------------
	
		 try{
			 myContext.deleteDatabase("NewUpdateDBTracker.db");
			}catch(Exception e_){};
		    
		 try{
			 myContext.deleteDatabase("UpdateDBTracker.db");
			}catch(Exception e_){};
		 
		 
		 // ------------ Clear Conf Abstract, Disease Condition and Video Tables------------------
		
		 try{
			 myContext.deleteDatabase("conf_abstract.db");
			}catch(Exception e_){};
			
		 try{
			 myContext.deleteDatabase("discond.db");
			}catch(Exception e_){};
			
		 try{
			 myContext.deleteDatabase("video.db");
			}catch(Exception e_){};
			// ------------ Clear Disease Condition Triggers Table------------------
		
		 try{
			 myContext.deleteDatabase("DisConTriggers.db");
			}catch(Exception e_){};
			// ------------ Clear Ped Articles and Query Category Tables------------------
		
		 try{
			 myContext.deleteDatabase("ped_articles.db");
			}catch(Exception e_){};
			
		 try{
			 myContext.deleteDatabase("query_category.db");
			}catch(Exception e_){};
			//*******************************************ADRIS***************************************************
			ADRISDBAdapter ADRIS_obj = new ADRISDBAdapter(myContext);
			// From here on, each store follows the same shape: Open, call the check fetches, set a
			// flag on any Exception, close in finally, then delete and recreate when the flag is
			// set.
			ADRIS_obj.Open();
			boolean adrising=false;
			try{
			ADRIS_obj.CHKDBfetchAllRecords();
			adrising=false;
			}catch(Exception e)
			{
				adrising=true;
			}  finally{
				ADRIS_obj.close();
			}
			if(adrising==true)
			{
				try{
		    		 // Only adris.db is removed before ADRISDBManager recreates the store.
		    		 myContext.deleteDatabase("adris.db");
		    		}catch(Exception e_){};
				ADRISDBManager ADRISDBlnk=new ADRISDBManager(this.myContext);	
				try {
					ADRISDBlnk.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     ADRISDBlnk.close();	
			}

			//******************************Conf Abstract db**********************************
			ConfAbstractDBAdapter ConfAbstract = new ConfAbstractDBAdapter(myContext);
			ConfAbstract.Open();
			boolean confabstracting=false;
			try{
			// All three fetches must succeed. The first one that throws skips the rest and flags
			// the store.
			ConfAbstract.CHKDBfetchAllAbstractTypes();
			ConfAbstract.CHKDBfetchAllAbstractLectures();
			ConfAbstract.CHKDBfetchAllAbstracts();
			confabstracting=false;
			}catch(Exception e)
			{
				confabstracting=true;
			}  finally{
				ConfAbstract.close();
			}
			if(confabstracting==true)
			{
				try{
		    		 // The file deleted here has a different name from the conference abstract
		    		 // file cleared at the start, so both are gone after a failed probe.
		    		 myContext.deleteDatabase("conf_abstract_2015.db");
		    		}catch(Exception e_){};
				ConfAbstractDBManager ConfAbstractDBlnk=new ConfAbstractDBManager(this.myContext);	
				try {
					ConfAbstractDBlnk.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     ConfAbstractDBlnk.close();	
			}
			//********************************disease cond db*********************
			DiseaseConditionDBAdapter DiseaseCond = new DiseaseConditionDBAdapter(myContext);
			DiseaseCond.Open();
			boolean diseconding=false;
			try{
			// Categories are fetched before articles. Either one throwing sends the store to the
			// rebuild path, which deletes a single file name.
			DiseaseCond.CHKDBfetchAllCategories();
			DiseaseCond.CHKDBfetchAllArticles();
			diseconding=false;
			}catch(Exception e)
			{
				diseconding=true;
			} finally{
				DiseaseCond.close();
			}
			if(diseconding==true)
			{
				try{
		    		 myContext.deleteDatabase("discond_2015.db");
		    		}catch(Exception e_){};
				DiseaseConditionDBManager DiseaseCondDBlnk=new DiseaseConditionDBManager(this.myContext);	
				try {
					DiseaseCondDBlnk.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     DiseaseCondDBlnk.close();	
			}
			//******************************drugs index db**********************************
			DrugsDBAdapter drugsdbobj = new DrugsDBAdapter(myContext);
			drugsdbobj.Open();
			// This flag is read again in the tracker step, where a rebuilt drug index resets the
			// drug and assigned-drug trigger ids.
			boolean drugindexing=false;
			try{
			drugsdbobj.CHKDBfetchAllCategories();
			drugsdbobj.CHKDBfetchAllDrugs();
			drugindexing=false;
			}catch(Exception e)
			{
				drugindexing=true;
			} finally{
				drugsdbobj.close();
			}
			if(drugindexing==true)
			{
				// Five drug index file names are removed before the recreate, so only the file
				// DrgusIndexDBManager writes can remain.
				try{
		    		 myContext.deleteDatabase("drug_index_may15.db");
		    		}catch(Exception e_){};
		        try{
			    		 myContext.deleteDatabase("drugs_index_dec18.db");
			    		}catch(Exception e_){};
				try{
		    		 myContext.deleteDatabase("drugs_index_jan19.db");
		    		}catch(Exception e_){};		     
			     try{
			    		 myContext.deleteDatabase("drugs_index_mar19.db");
			    		}catch(Exception e_){};
			     try{
			    		 myContext.deleteDatabase("drugs_index_jul20.db");
			    		}catch(Exception e_){};	
				DrgusIndexDBManager DrgsIntdexDblnk=new DrgusIndexDBManager(this.myContext);	
				try {
					DrgsIntdexDblnk.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     DrgsIntdexDblnk.close();	
			}
			//****************************************************
			DrugResultDBAdapter newslettercheck = new DrugResultDBAdapter(myContext);
			newslettercheck.Open();
			// The tracker step also reads this flag and resets the interaction trigger id when
			// this store is rebuilt.
			boolean drugresulting=false;
			try{
			newslettercheck.CHKDBfetchAllNewsLetter();
			drugresulting=false;
			}catch(Exception e)
			{
				drugresulting=true;
			} finally{
				newslettercheck.close();
			}
			if(drugresulting==true)
			{
				try{
		    		 myContext.deleteDatabase("New_Drug_Result.db");
		    		}catch(Exception e_){};
				DrgusResultDBManager drugresultlnk=new DrgusResultDBManager(this.myContext);	
				try {
					drugresultlnk.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     drugresultlnk.close();	
			}
			
			
			
			// Probed separately from the drug result store above. Its rebuild flag is never read
			// by the tracker step.
			DrugResultDBAdapterNew drdban_obj = new DrugResultDBAdapterNew(myContext);
			drdban_obj.Open();
			boolean interresulting=false;
			try{
			drdban_obj.fetchAllFirstNewsLetter();
			interresulting=false;
			}catch(Exception e)
			{
				interresulting=true;
			} finally{
				drdban_obj.close();
			}
			if(interresulting==true)
			{
				try{
		    		 myContext.deleteDatabase("drug_inter_may19.db");
		    		}catch(Exception e_){};
		    		
		    	
		    		
				DrgusResultDBManagerNew drdbmn_obj = new DrgusResultDBManagerNew(myContext);	
				try {
					drdbmn_obj.createDataBase();
		         } catch (IOException ioe) {
				  throw new Error("Unable to create database");
			     }
			     drdbmn_obj.close();	
			}
			
			
			//******************************Blog Tracker**********************************
			BlogDBAdapter blogtrack = new BlogDBAdapter(myContext);
			blogtrack.Open();
			boolean blogresulting=false;
			try{
			// A single fetchAllCategories call decides the blog store's health. A failure deletes
			// ped_blog.db and recreates the store through BlogDBManager.
			blogtrack.fetchAllCategories();
			blogresulting=false;
			}catch(Exception e)
			{
				blogresulting=true;
			} finally{
				blogtrack.close();
			}
			if(blogresulting==true)
			{
				try{
		    		 myContext.deleteDatabase("ped_blog.db");
		    		}catch(Exception e_){};
		    		
		    		// ------------Blog------------------
					BlogDBManager BolgLink=new BlogDBManager(this.myContext);
		    		try {
		    			BolgLink.createDataBase();
		    		} catch (IOException ioe) {
		    			throw new Error("Unable to create database");
		    		}
		    			BolgLink.close();	
			}
			
			
			//******************************Profile Image Tracker**********************************
			ProfileImageDBAdapter profimagechek = new ProfileImageDBAdapter(myContext);
			profimagechek.Open();
			boolean profileimageresulting=false;
			try{
			// The profile image store is checked with a method named like the profile one, but on
			// ProfileImageDBAdapter, and it is rebuilt through ProfileImageManager.
			profimagechek.fetchallProfileDetails();
			profileimageresulting=false;
			}catch(Exception e)
			{
				profileimageresulting=true;
			} finally{
				profimagechek.close();
			}
			if(profileimageresulting==true)
			{
				try{
		    		 myContext.deleteDatabase("profile_image.db");
		    		}catch(Exception e_){};
		    		
		    		// ------------Image profile------------------
		    		ProfileImageManager ProfImgLink=new ProfileImageManager(this.myContext);	
		    		try {
		    			ProfImgLink.createDataBase();
		    		} catch (IOException ioe) {
		    			throw new Error("Unable to create database");
		    		}
		    			ProfImgLink.close();	
			}
			
			//******************************Profile Tracker**********************************
			
			ProfileDBAdapter ProfileDBtrack = new ProfileDBAdapter(myContext);
			ProfileDBtrack.Open();
			boolean profileresulting=false;
			try{
				ProfileDBtrack.fetchallProfileDetails();
				profileresulting=false;
			}catch(Exception e)
			{
				profileresulting=true;
			}  finally{
				ProfileDBtrack.close();
			}
			// This path deletes profile.db and pedi.db, two of the three names TransferProfileDB
			// removes, and then recreates the store through ProfileManager.
			if(profileresulting==true)
			{
				Log.d("profile_repair_delete","start");
			    try{
		    		 myContext.deleteDatabase("profile.db");
		    		}catch(Exception e_){};
					 try {
				    		 myContext.deleteDatabase("pedi.db");
				    		}catch(Exception e_){};
						 
		  		       Log.d("profile_repair_delete","end");	
			    	   // ------------ profile Table------------------
			    		ProfileManager ProfLnk=new ProfileManager(this.myContext);	
			    		try {
			    			ProfLnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    		ProfLnk.close();	
			}
			
			
			//*****************************Journals Details db**********************************
			
			JournalDBAdapter jdbobj = new JournalDBAdapter(myContext);
			jdbobj.Open();
			// Read by the tracker step, which resets the journal trigger id when this store is
			// rebuilt.
			boolean journaling=false;
			try{
			jdbobj.CHKDBfetchAllCategories();
			jdbobj.CHKDBfetchAllArticles();
			journaling=false;
			}catch(Exception e)
			{
				journaling=true;
			}  finally{
				jdbobj.close();
			}
			if(journaling==true)
			{
				 // Eight journal file names are deleted, including journal.db, which the first
				 // phase already removed.
				 try{
			    				 myContext.deleteDatabase("journal_jun24.db");
					    	 		}catch(Exception e_){};
				 try{
			    				 myContext.deleteDatabase("journal_dec23.db");
					    	 		}catch(Exception e_){};
				 try{
			    					    myContext.deleteDatabase("journal_feb23.db");
					    	 		}catch(Exception e_){};
				 try{
			    					    myContext.deleteDatabase("journal_jul22.db");
					    	 		}catch(Exception e_){};
				 try{
									myContext.deleteDatabase("journal_sep19.db");
					    	 		}catch(Exception e_){};
				 try{
									myContext.deleteDatabase("journal_feb19.db");
					    	 		}catch(Exception e_){};
				 try{
									myContext.deleteDatabase("journal_may15.db");
					    	 		}catch(Exception e_){};
				 try{
			    		 		   	myContext.deleteDatabase("journal.db");
					    	 		}catch(Exception e_){};
					    	
					// ------------Journal------------------
					JournalDBManager JrnlLnk=new JournalDBManager(this.myContext);	
					try {
						JrnlLnk.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
						JrnlLnk.close();	
			}
			
			
			//*****************************Medical Calulator Installation check**********************************
			
				MedicalCalcDBAdapter MedicCalcDb = new MedicalCalcDBAdapter(myContext);
				MedicCalcDb.Open();
				boolean medicalcal=false;
				try{
				// One fetch decides the medical calculator store's health. A failure deletes one
				// file name before MedicalCalcDBManager recreates it.
				MedicCalcDb.fetchAllAntibodies();
				medicalcal=false;
				}catch(Exception e)
				{
					medicalcal=true;
				}  finally{
					MedicCalcDb.close();
				}
				if(medicalcal==true)
				{
					try{
			    		 myContext.deleteDatabase("medical_calc_2015.db");
			    		}catch(Exception e_){};
						// ------------Medical Calculators------------------
						MedicalCalcDBManager MediclnkMedclc=new MedicalCalcDBManager(this.myContext);	
						try {
							MediclnkMedclc.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						MediclnkMedclc.close();	
				}
			
				//*****************************Medical Equipment Installation check**********************************
				
				MedicalEqipDBAdapter MedicEqipDb = new MedicalEqipDBAdapter(myContext);
				MedicEqipDb.Open();
				boolean medicaleqip=false;
				try{
					// Types are fetched first, then equipment. Both must succeed, and a failure
					// removes medical_equip.db before the recreate.
					MedicEqipDb.CHKDBfetchAllTypes();
					MedicEqipDb.CHKDBfetchAllEqipments();
					medicaleqip=false;
				}catch(Exception e)
				{
					medicaleqip=true;
				}  finally{
					MedicEqipDb.close();
				}
				if(medicaleqip==true)
				{
					try{
			    		 myContext.deleteDatabase("medical_equip.db");
			    		}catch(Exception e_){};
						// ------------Medical Equipment------------------
						MedicalEquipDBManager MedicEqplnk=new MedicalEquipDBManager(this.myContext);	
						try {
							MedicEqplnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						MedicEqplnk.close();	
				}
				
				
				//*****************************growth calculator Installation check**********************************
				
				GrowthCalc19_DB_Adapter no_growth_calc_19 = new GrowthCalc19_DB_Adapter(myContext);
				no_growth_calc_19.Open();
				boolean no_growth_calc_19_B=false;
				try{
					// Both height range fetches must succeed. The probe uses
					// GrowthCalc19_DB_Adapter, but the recreate goes through GrowthCalc_DB_Manager
					// after two growth file names are deleted.
					no_growth_calc_19.fetchCDCHeightMinMaxDatas();
					no_growth_calc_19.fetchIAPHeightMinMaxDatas();
					no_growth_calc_19_B=false;
				}catch(Exception e)
				{
					no_growth_calc_19_B=true;
				}  finally{
					no_growth_calc_19.close();
				}
				if(no_growth_calc_19_B==true)
				{
					try{
			    		 myContext.deleteDatabase("growth_calc_db.db");
			    		}catch(Exception e_){};
					try{
			    		 myContext.deleteDatabase("growth_calc_2019.db");
			    		}catch(Exception e_){};
						// ------------Growth Calculator------------------
						GrowthCalc_DB_Manager no_growth_calc_manager_19=new GrowthCalc_DB_Manager(this.myContext);	
						try {
							no_growth_calc_manager_19.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						no_growth_calc_manager_19.close();	
				}
			
				//***********************************Newsletter *************************************************************		
				NewsLetterDBAdapter NewsLetrdbobj = new NewsLetterDBAdapter(myContext);
				NewsLetrdbobj.Open();
				boolean newsletter=false;
				try{
					NewsLetrdbobj.CHKDBfetchAllNewsLetter();
					newsletter=false;
				}catch(Exception e)
				{
					newsletter=true;
				}  finally{
					NewsLetrdbobj.close();
				}
				if(newsletter==true)
				{
					try{
			    		 // Newsletter.db is removed and NewsLetterDBManager recreates the store.
			    		 // The drug result probe earlier calls a method of the same name on a
			    		 // different adapter.
			    		 myContext.deleteDatabase("Newsletter.db");
			    		}catch(Exception e_){};
						NewsLetterDBManager nwsltterlnk=new NewsLetterDBManager(this.myContext);	
						try {
							nwsltterlnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
						nwsltterlnk.close();	
				}
				//***********************************Notification *************************************************************
				NotificationsDBAdapter NotifDbobj = new NotificationsDBAdapter(myContext);
				NotifDbobj.Open();
				boolean notification=false;
				try{
					NotifDbobj.CHKDBfetchAllNotifications();
					notification=false;
				}catch(Exception e)
				{
					notification=true;
				}  finally{
					NotifDbobj.close();
				}
				if(notification==true)
				{
					try{
			    		 // The file deleted for the notification store is issue.db, and
			    		 // NotificationsDBManager recreates it.
			    		 myContext.deleteDatabase("issue.db");
			    		}catch(Exception e_){};
						NotificationsDBManager NotifDBilnk=new NotificationsDBManager(this.myContext);	
						try {
							NotifDBilnk.createDataBase();
						} catch (IOException ioe) {
							throw new Error("Unable to create database");
						}
							NotifDBilnk.close();	
				}
				
				//***********************************Poisoning *************************************************************
				PoisioningDBAdapter PoisioinDbobj = new PoisioningDBAdapter(myContext);
				PoisioinDbobj.Open();
				boolean poisoning=false;
				try{
					PoisioinDbobj.CHKDBfetchAllDrugs();
					poisoning=false;
				}catch(Exception e)
				{
					poisoning=true;
				}  finally{
					PoisioinDbobj.close();
				}
				if(poisoning==true)
				{
					try{
			    		 // PoisioningDBAdapter probes the store, but PosioningDBManager recreates
			    		 // it. The spellings differ and are used as they stand.
			    		 myContext.deleteDatabase("poisioning.db");
			    		}catch(Exception e_){};
					PosioningDBManager PoisoninLnk=new PosioningDBManager(this.myContext);	
					try {
						PoisoninLnk.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
						PoisoninLnk.close();	
				}
				
				//***********************************Poll *************************************************************
				PollDBAdapter PolldbobjCHKdb = new PollDBAdapter(myContext);
				PolldbobjCHKdb.Open();
				boolean poll=false;
				try{
					PolldbobjCHKdb.CHKDBfetchAllRecords();
					poll=false;
				}catch(Exception e)
				{
					poll=true;
				}  finally{
					PolldbobjCHKdb.close();
				}
				if(poll==true)
				{
					
					try{
			    		 // Only poll.db is deleted before PollDBManager recreates the store.
			    		 myContext.deleteDatabase("poll.db");
			    		}catch(Exception e_){};
			    		PollDBManager PollLnk=new PollDBManager(this.myContext);	
			    		try {
			    			PollLnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    			PollLnk.close();	
				}
				
				//***********************************Promotional Tracker *************************************************************
				PromoDBAdapter PrmotionobjDB = new PromoDBAdapter(myContext);
				PrmotionobjDB.Open();
				boolean promotion=false;
				try{
					// A single fetchAllPromos call decides the promo store's health. A failure
					// deletes ped_promo.db before the recreate.
					PrmotionobjDB.fetchAllPromos();
					promotion=false;
				}catch(Exception e)
				{
					promotion=true;
				}  finally{
					PrmotionobjDB.close();
				}
				if(promotion==true)
				{
					
					try{
			    		 myContext.deleteDatabase("ped_promo.db");
			    		}catch(Exception e_){};
			    		PromoDBManager Promolnk=new PromoDBManager(this.myContext);
			    		try {
			    			Promolnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    			Promolnk.close();	
				}
				
				//***********************************Query cat Tracker *************************************************************
				QueryCatDBAdapter qrycatDB = new QueryCatDBAdapter(myContext);
				qrycatDB.Open();
				boolean queryCat=false;
				try{
					// Three category fetches must all succeed. A failure removes two query
					// category file names, one of them already deleted in the first phase.
					qrycatDB.CHKDBfetchAllCategories();
					qrycatDB.CHKDBfetchAllParentCategories();
					qrycatDB.CHKDBfetchAllFAQCategories();
					queryCat=false;
				}catch(Exception e)
				{
					queryCat=true;
				}  finally{
					qrycatDB.close();
				}
				if(queryCat==true)
				{
					
					try{
			    		 myContext.deleteDatabase("query_category.db");
			    		}catch(Exception e_){};
					try{
			    		 myContext.deleteDatabase("query_category_oct18.db");
			    		}catch(Exception e_){};
			    		QueryCatDBManager qrycatlnk=new QueryCatDBManager(this.myContext);	
			    		try {
			    			qrycatlnk.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    			qrycatlnk.close();	
				}
				
				//***********************************Country list*************************************************************
				SimpleDBAdapter countryDBchk = new SimpleDBAdapter(myContext);
				countryDBchk.Open();
				boolean checkcountry=false;
				try{
					 // The country list is probed through SimpleDBAdapter and rebuilt through
					 // CountryManager after Country.db is removed.
					 countryDBchk.CHKDBfetchallCountries();
					 checkcountry=false;
				}catch(Exception e)
				{
					checkcountry=true;
				}  finally{
					countryDBchk.close();
				}
				if(checkcountry==true)
				{
					
					try{
			    		 myContext.deleteDatabase("Country.db");
			    		}catch(Exception e_){};
			    		CountryManager Countrylink=new CountryManager(this.myContext);	
			    		try {
			    			Countrylink.createDataBase();
			    		} catch (IOException ioe) {
			    			throw new Error("Unable to create database");
			    		}
			    			Countrylink.close();	
				}
				
				//***********************************Tracker*************************************************************
				boolean updatetable=false;
				UpdateDBAdapter test=new UpdateDBAdapter(myContext);
				 
				 test.Open();
				    try{
					     test.fetchAllNotes();
				    }catch(Exception e_){
				    	updatetable=true;
				    }finally{
				    	test.close();
				    }
				    
				    
				    if(updatetable==true)
				    {
				    	// Four tracker file names are removed before UpdateDBManager recreates the
				    	// store. These differ from the two tracker names deleted in the first
				    	// phase.
				    	try{
				    		 myContext.deleteDatabase("UpdateDBTracker_May15.db");
				    		}catch(Exception e_){};
				    	try{
				    		 myContext.deleteDatabase("tnos.db");
				    		}catch(Exception e_){};
				    	try{
				    		 myContext.deleteDatabase("tnos_dec18.db");
				    		}catch(Exception e_){};
				    	try{
				    		 myContext.deleteDatabase("tnos_feb19.db");
				    		}catch(Exception e_){};
				    	UpdateDBManager vb_trac =new UpdateDBManager(myContext);
					    try {
							vb_trac.createDataBase();
						} catch (IOException e1) {
							throw new Error("Unable to create database");
						}
						vb_trac.close();
				    }
				  //******************************Upcoming Conference**********************************
				
					UpcomingConfDBAdapter Conference = new UpcomingConfDBAdapter(myContext);
					Conference.Open();
					boolean confer=false;
					try{
					// One fetch decides the upcoming conference store's health. A failure deletes
					// conferences.db before the recreate.
					Conference.CHKDBfetchAllConfrerences();
					confer=false;
					}catch(Exception e)
					{
						confer=true;
					}  finally{
						Conference.close();
					}
					if(confer==true)
					{
						try{
				    		 myContext.deleteDatabase("conferences.db");
				    		}catch(Exception e_){};
						UpcomingConfDBManager UpcomingDblnk=new UpcomingConfDBManager(this.myContext);	
						try {
							UpcomingDblnk.createDataBase();
				         } catch (IOException ioe) {
						  throw new Error("Unable to create database");
					     }
					     UpcomingDblnk.close();	
					}
				 
					  //******************************Video category**********************************
					
					VideoDBAdapter Videoobj = new VideoDBAdapter(myContext);
					Videoobj.Open();
					boolean vid=false;
					try{
					 // Video categories and videos must both be fetched. The rebuild deletes a
					 // different file name from the video.db cleared in the first phase.
					 Videoobj.CHKDBfetchAllCategories();
					 Videoobj.CHKDBfetchAllVideos();
						 vid=false;
					}catch(Exception e)
					{
						vid=true;
					}  finally{
						Videoobj.close();
					}
					if(vid==true)
					{
						try{
				    		 myContext.deleteDatabase("video_2015.db");
				    		}catch(Exception e_){};
						VideoDBManager Videdblnk=new VideoDBManager(this.myContext);	
						try {
							Videdblnk.createDataBase();
				         } catch (IOException ioe) {
						  throw new Error("Unable to create database");
					     }
					     Videdblnk.close();	
					}
					
					//******************************Advertisement Image DB**********************************
					
					AdvtImageDBAdapter AdvtImagedb = new AdvtImageDBAdapter(myContext);
					AdvtImagedb.Open();
					boolean boolchkadvt=false;
					try{
					// The flag is reset before the fetch here rather than after it. The result is
					// the same, because only the catch sets it to true.
					boolchkadvt=false;
					 AdvtImagedb.CHKDBfetchallImages();
					  }catch(Exception e)
					{
						boolchkadvt=true;
					} finally{
						AdvtImagedb.close();
					}
					if(boolchkadvt==true)
					{
						try{
				    		 myContext.deleteDatabase("advt_banner_image.db");
				    		}catch(Exception e_){};
				    		
				    		// ------------Advertisement Image------------------
				    		 AdvtImageManager AdvtImglnk=new AdvtImageManager(this.myContext);	
				    		try {
				    			AdvtImglnk.createDataBase();
				    		} catch (IOException ioe) {
				    			throw new Error("Unable to create database");
				    		}
				    		AdvtImglnk.close();	
					}
					
					//***************************Notifications in app DB check***************************
					
					
				    NotificationsInAppDBAdapter Notificationinaappdbobj = new NotificationsInAppDBAdapter(myContext);
				    Notificationinaappdbobj.Open();
					boolean boolchknotinapp=false;
					try{
		
						// The in-app notification store is checked by its own adapter. Its rebuild
						// deletes notify.db, not the issue.db used for the other notification
						// store.
						Notificationinaappdbobj.CHKDBfetchAllNotifications();
						boolchknotinapp=false;
					 }catch(Exception e)
					{
						boolchknotinapp=true;
					}finally{
						Notificationinaappdbobj.close();
					}
					if(boolchknotinapp==true)
					{
						try{
				    		 myContext.deleteDatabase("notify.db");
				    		}catch(Exception e_){};
				    		
				    		// ------------Notifications in app------------------
							NotificationsInAppDBManager NotInAppDblnk=new NotificationsInAppDBManager(this.myContext);	
							try {
								NotInAppDblnk.createDataBase();
				         } catch (IOException ioe) {
						  throw new Error("Unable to create database");
					     }
					     NotInAppDblnk.close();	
					}
				    
				    //***************************Background Update DB check***************************
					
					 
					  BackgroundUpdateDBAdapter BgUpdDB = new BackgroundUpdateDBAdapter(myContext);
					  BgUpdDB.Open();
						boolean boolchkbackgroundupdt=false;
						try{
							// A failure removes two background update file names before
							// BackgroundUpdateManager recreates the store.
							BgUpdDB.fetchAllUpdates();
							boolchkbackgroundupdt=false;
						 }catch(Exception e)
						{
							boolchkbackgroundupdt=true;
						}finally{
							BgUpdDB.close();
						}
						if(boolchkbackgroundupdt==true)
						{
							try{
					    		 myContext.deleteDatabase("background_update.db");
					    		}catch(Exception e_){};
								try{
						    		 myContext.deleteDatabase("bgupd.db");
						    		}catch(Exception e_){};
					    		// ------------Background Update------------------
					    		BackgroundUpdateManager Bgup=new BackgroundUpdateManager(this.myContext);	
					    		try {
					    			Bgup.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		Bgup.close();	
						}
						
						//*************complete interactive db*************
						CompleteAdapter complt_adp = new CompleteAdapter(myContext);
						boolean chk_complt_adp=false;
						complt_adp.Open();
						try{
							// Checked through CompleteAdapter and rebuilt through Mymanager, the
							// manager CreateDB uses for its interactive section. Six interactive
							// file names are deleted first.
							complt_adp.fetchAllDiagnosisDilemmaquestion();
							chk_complt_adp = false;
						}catch (Exception e) {
							chk_complt_adp = true;
						}finally{
							complt_adp.close();
						}
						if(chk_complt_adp==true)
						{
							try{
					    		 myContext.deleteDatabase("ped_current_interactives.db");
					    		}catch(Exception e_){};
					    		try{
						    		 myContext.deleteDatabase("ped_current_interactives_may.db");
						    		}catch(Exception e_){};
						    		try{
							    		 myContext.deleteDatabase("ped_current_interactives_nov18.db");
							    		}catch(Exception e_){};
						    		try{
							    		 myContext.deleteDatabase("ped_current_interactives_mar19.db");
							    		}catch(Exception e_){};
						    		try{
								    		 myContext.deleteDatabase("ped_current_interactives_aug19.db");
								    		}catch(Exception e_){};
						    		try{
								    		 myContext.deleteDatabase("ped_current_interactives_apr21.db");
								    		}catch(Exception e_){};
					    		
					    		Mymanager cm=new Mymanager(this.myContext);
					    		try {
					    			cm.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		cm.close();	
							
						}
						
						
						
						
						
						//**********************************************Transfer Tracker************************
						UpdateDBAdapter tracker =new UpdateDBAdapter(myContext);
						
						// The tracker step has no try, so an exception from Open, fetchAllNotes or
						// updateNote ends the method here and skips every store checked after this
						// point.
						tracker.Open();
						    Cursor uc=tracker.fetchAllNotes();
						    // An empty tracker gets one default row. The literals passed to
						    // insertdata reappear below as the reset targets: "1959", "296",
						    // "4134" and "358" become the drug, assigned-drug, interaction and
						    // journal ids when their stores are rebuilt.
						    if(uc.getCount()==0)
						    {
						    	
						    	    tracker.insertdata("-", "1959", "296", "4134", "0", "0", "0", "358", "0");
						    	    // All seven fields are set to "0" in this branch, whatever
						    	    // values were inserted. They are not read back from the new
						    	    // row.
						    	    drugtriggerid="0";
						    		assigndrugtriggerid="0";
						    		intertriggerid="0";
						    		diseasetriggerid="0";
						    		conftriggerid="0";
						    		drugsyntriggerid="0";
						    		journaltoctriggerid="0";
						    	
						    }
						    else
						    {
						    	// Only the first row is read and updated. Its _id tells updateNote
						    	// which row to rewrite.
						    	uc.moveToFirst();
						     
					    		 // Every value is read by column name. lsdate is passed to
					    		 // updateNote unchanged.
					    		 String lastdate = uc.getString(uc.getColumnIndex("lsdate"));						    		 
					    		 drugtriggerid = uc.getString(uc.getColumnIndex("dtid"));						    		 
					    		 assigndrugtriggerid = uc.getString(uc.getColumnIndex("datid"));						    		 
					    		 intertriggerid = uc.getString(uc.getColumnIndex("itid"));						    		 
					    		 diseasetriggerid = uc.getString(uc.getColumnIndex("dstid"));						    		 
					    		 conftriggerid = uc.getString(uc.getColumnIndex("catid"));						    		 
					    		 drugsyntriggerid = uc.getString(uc.getColumnIndex("dsytid"));						    		 
					    		 journaltoctriggerid = uc.getString(uc.getColumnIndex("jtid"));
						    		
						    		 // reset drug triggers when the drugs index db was recreated
						    		 if(drugindexing==true)
						    		 {
						    			 // Example: with a stored dtid of "2100" and datid of
						    			 // "310", a rebuilt drug index makes the written values
						    			 // "1959" and "296". The other ids keep their stored
						    			 // strings unless their own flag below applies.
						    			 drugtriggerid="1959";
								    	 assigndrugtriggerid="296";
						    		 }
						    		 
						    		 // reset interaction trigger when the drug result db was recreated
						    		 if(drugresulting==true)
						    		 {
						    			 intertriggerid="4134";
								    	 
						    		 }
						    		 
						    		 // reset journal toc trigger when the journal db was recreated
						    		 if(journaling==true)
						    		 {
						    			 journaltoctriggerid="358";
						    		 }
						    		 
									// All eight values are written back, so fields that were not
									// reset are rewritten with the values just read.
									tracker.updateNote(uc.getString(uc.getColumnIndex("_id")),lastdate.toString(), 
									drugtriggerid, assigndrugtriggerid, intertriggerid, diseasetriggerid,
									conftriggerid, drugsyntriggerid, journaltoctriggerid);
							}
							uc.close();
								tracker.close();
						
													
						//*********************************Drug Dosing DB******************************
						DrugDosingAdapter drugdosingdbcheck = new DrugDosingAdapter(myContext);
						drugdosingdbcheck.Open();
						boolean boolchkdrug=false;
						try{

							// A failure removes two drug dosing file names before
							// DrugDosingDBManager recreates the store.
							drugdosingdbcheck.fetchAllNotes();
							boolchkdrug=false;
						 }catch(Exception e)
						{
							boolchkdrug=true;
						}finally{
							drugdosingdbcheck.close();
						}
						if(boolchkdrug==true)
						{
							try{
					    		 myContext.deleteDatabase("drug_dosing.db");
					    		}catch(Exception e_){};
					    		try{
						    		 myContext.deleteDatabase("drug_dosing_dec18.db");
						    		}catch(Exception e_){};
					    		
					    		DrugDosingDBManager DrgDosinglnk=new DrugDosingDBManager(this.myContext);	
					    		try {
					    			DrgDosinglnk.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		DrgDosinglnk.close();	
						}
						
						
						//*********************************MCQ quiz DB******************************
						MCQ_Adapter MCQDB = new MCQ_Adapter(myContext);
						MCQDB.Open();
						boolean boolchkmcq=false;
						try{

							// A single fetchAllMcqSet call decides the quiz store's health. A
							// failure deletes mcq_quiz.db and recreates the store through
							// MCQ_Manager.
							MCQDB.fetchAllMcqSet();
							boolchkmcq=false;
						 }catch(Exception e)
						{
							boolchkmcq=true;
						}finally{
							MCQDB.close();
						}
						if(boolchkmcq==true)
						{
							try{
					    		 myContext.deleteDatabase("mcq_quiz.db");
					    		}catch(Exception e_){};
					    		
					    		MCQ_Manager MCQ_DB2=new MCQ_Manager(this.myContext);	
					    		try {
					    			MCQ_DB2.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		MCQ_DB2.close();	
						}
						
						//**********************calculator names table live check-----------
						CalcNamesDBAdapter simple_cal_db_table = new CalcNamesDBAdapter(myContext);
						simple_cal_db_table.Open();
						boolean simple_cal_db=false;
						try{

							// Categories and calculator names must both be fetched. A failure
							// deletes twelve calc_names file names before CalcNamesDBManager
							// recreates the store.
							simple_cal_db_table.fetchAllCategories();
							simple_cal_db_table.fetchAllCalculatorNames();
							
							simple_cal_db=false;
						 }catch(Exception simple_cal_)
						{
							simple_cal_db=true;
						}finally{
							simple_cal_db_table.close();
						}
						if(simple_cal_db==true)
						{
							try{
					    		 myContext.deleteDatabase("calc_names_jul23.db");
					    		}catch(Exception e_){};
					    		
					    		try{
						    		 myContext.deleteDatabase("calc_names_may23.db");
						    		}catch(Exception e_){};
						    		
					    		try{
						    		 myContext.deleteDatabase("calc_names_aug19.db");
						    		}catch(Exception e_){};
					    		
					    		try{
						    		 myContext.deleteDatabase("calc_names_may19.db");
						    		}catch(Exception e_){};
						    		
						    	try{
							    		 myContext.deleteDatabase("calc_names_apr19.db");
							    		}catch(Exception e_){};
						    		
				    		  	try{
							    		 myContext.deleteDatabase("calc_names_mar19.db");
							    		}catch(Exception e_){};
							    	
							    try{
									    		 myContext.deleteDatabase("calc_names_jan19.db");
									    		}catch(Exception e_){};	
					    		
								try{
							    		 myContext.deleteDatabase("calc_names_jan18.db");
							    		}catch(Exception e_){};
					    		
								try{
							    		 myContext.deleteDatabase("calc_names_feb17.db");
							    		}catch(Exception e_){};
							    		
							    try{
								    		 myContext.deleteDatabase("calc_names_nov21.db");
								    		}catch(Exception e_){};
								    		try {
												myContext.deleteDatabase("calc_names_aug22.db");
											} catch (Exception e) {
											}
								    		try {
												myContext.deleteDatabase("calc_names_dec22.db");
											} catch (Exception e) {
											}
								
								CalcNamesDBManager calcnames=new CalcNamesDBManager(this.myContext);
								try {
									calcnames.createDataBase();
								} catch (IOException ioe) {
									throw new Error("Unable to create database");
								}
								calcnames.close();
					    			
					    				
						}
						
						//************************ped article DB table exist checking************************************
						PedArticleDBAdapter pedarticles=new PedArticleDBAdapter(myContext);
						pedarticles.Open();
						boolean boolpedarticles=false;
						try{
							// Bucket names are the only check. A failure removes five ped article
							// file names, including ped_articles.db, which the first phase already
							// deleted.
							pedarticles.fetchAllMainBucketNames();
						boolpedarticles=false;
						 }catch(Exception e)
						{
							boolpedarticles=true;
						}finally{
							pedarticles.close();
						}
						if(boolpedarticles==true)
						{
							try{
					    		 myContext.deleteDatabase("ped_articles.db");
					    		}catch(Exception e_){};
					    		
					    		try{
						    		 myContext.deleteDatabase("ped_articles_oct18.db");
						    		}catch(Exception e_){};
					    		try{
						    		 myContext.deleteDatabase("ped_articles_jul21.db");
						    		}catch(Exception e_){};
						    		try{
							    		 myContext.deleteDatabase("ped_articles_feb23.db");
							    		}catch(Exception e_){};
						    		try{
							    		 myContext.deleteDatabase("ped_articles_jun24.db");
							    		}catch(Exception e_){};
					    			
					    		PedArticleDBManager pedarticleslnk=new PedArticleDBManager(this.myContext);	
					    		try {
					    			pedarticleslnk.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		pedarticleslnk.close();	
						}
						
//*************************DisCond DB Trigger check Table*********************************************************
						DisConTrigrDB_Adapter PrmotionobjDBT = new DisConTrigrDB_Adapter(myContext);
						// The variable names here are the same as in the promo block, but the
						// probe and rebuild target the disease condition trigger store. Two
						// trigger file names are deleted first.
						PrmotionobjDBT.Open();
						boolean promotiontriger=false;
						try{
							PrmotionobjDBT.fetchallDisConTriggers();
							promotiontriger=false;
						}catch(Exception e)
						{
							promotiontriger=true;
						}  finally{
							PrmotionobjDBT.close();
						}
						if(promotiontriger==true)
						{
							
							try{
					    		 myContext.deleteDatabase("DisConTriggers.db");
					    		}catch(Exception e_){};
					    		try{
						    		 myContext.deleteDatabase("DisConTriggers_oct18.db");
						    		}catch(Exception e_){};		    		
					    		DisConTrigrDB_Manager DisContrigrlnk=new DisConTrigrDB_Manager(this.myContext);
					    		try {
					    			DisContrigrlnk.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		DisContrigrlnk.close();	
						}
						
//**************************************antibiticstm table live chck******************************************************
						Antibiotic_Adapter antibiticstmobj = new Antibiotic_Adapter(myContext);
						antibiticstmobj.Open();
						boolean antibiticstmtable=false;
						try{
							// This adapter and the ones below it, up to MPS and GSD but not the
							// DBHelper classes, close through a method named Close.
							antibiticstmobj.fetchallAntibiotic();
							antibiticstmtable=false;
						}catch(Exception e)
						{
							antibiticstmtable=true;
						}  finally{
							antibiticstmobj.Close();
						}
						if(antibiticstmtable==true)
						{
							
							try{
					    		 myContext.deleteDatabase("antimicrobial_dosages.db");
					    		}catch(Exception e_){};
					    		
					    		Antibitic_Manager crmmanager=new Antibitic_Manager(this.myContext);
					    		try {
					    			crmmanager.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		crmmanager.close();	
						}
						
//	********************************Clinical_Chemistry chk table exist***********************************************				
						Clinical_Chemistry_Adapter clinical_chemistry_obj=new Clinical_Chemistry_Adapter(myContext);
						clinical_chemistry_obj.Open();
						boolean clinical_chemistry_dt=false;
						try {
							// A failure deletes two clinical chemistry file names before
							// Clinical_Chemistry_Manager recreates the store.
							clinical_chemistry_obj.fetchallmolecules();
							clinical_chemistry_dt=false;
						} catch (Exception e) {
							clinical_chemistry_dt=true;
						}finally{
							clinical_chemistry_obj.Close();
						}
						if (clinical_chemistry_dt==true) {
						
							try{
								
								myContext.deleteDatabase("clinical_chemistry.db");
							}catch(Exception E_){}
							try {
								myContext.deleteDatabase("clinical_chemistry21.db");
							} catch (Exception e) {
							};
							Clinical_Chemistry_Manager mymanager=new Clinical_Chemistry_Manager(this.myContext);
				    		try {
				    			mymanager.createDataBase();
				    		} catch (IOException ioe) {
				    			throw new Error("Unable to create database");
				    		}
				    		mymanager.close();	
						}
		
						//	********************************csf chk table exist***********************************************				
						csf_adapter csf_obj=new csf_adapter(myContext);
						csf_obj.Open();
						boolean csf_dt=false;
						try {
							// A single fetch decides health. The recreate calls createDateBase,
							// the spelling csf_manager uses.
							csf_obj.fetchallcsfdetails();
							csf_dt=false;
						} catch (Exception e) {
							csf_dt=true;
						}finally{
							csf_obj.Close();
						}
						if (csf_dt==true) {
						
							try{
								
								myContext.deleteDatabase("csf.db");
							}catch(Exception E_){}
					
							csf_manager mymanager=new csf_manager(this.myContext);
				    		try {
				    			mymanager.createDateBase();
				    		} catch (IOException ioe) {
				    			throw new Error("Unable to create database");
				    		}
				    		mymanager.close();	
						}
						
//	********************************hyperbili chk table exist***********************************************				
						Hyperbili_Adapter hyperbili_obj=new Hyperbili_Adapter(myContext);
						hyperbili_obj.Open();
						boolean hyperbili_dt=false;
						try {
							hyperbili_obj.fetchallhyperbilidetails();
							hyperbili_dt=false;
						} catch (Exception e) {
							hyperbili_dt=true;
						}finally{
							hyperbili_obj.Close();
						}
							if (hyperbili_dt==true) {
							
								try{
									
									myContext.deleteDatabase("hyperbili.db");
								}catch(Exception E_){}
						
								Hyperbili_Manager mymanager=new Hyperbili_Manager(this.myContext);
					    		try {
					    			mymanager.createDataBase();
					    		} catch (IOException ioe) {
					    			throw new Error("Unable to create database");
					    		}
					    		mymanager.close();	
							}
						
							//	********************************hyperbili chk table exist***********************************************				
								Hyperbili_Adapter hyperbili_obj2=new Hyperbili_Adapter(myContext);
								hyperbili_obj2.Open();
								boolean hyperbili_dt2=false;
								try {
									hyperbili_obj2.fetchallhyperbilidetails();
									hyperbili_dt2=false;
								} catch (Exception e) {
									hyperbili_dt2=true;
								}finally{
									hyperbili_obj2.Close();
								}
								if (hyperbili_dt2==true) {
								
									try{
										
										myContext.deleteDatabase("hyperbili.db");
									}catch(Exception E_){}
							
									Hyperbili_Manager mymanager=new Hyperbili_Manager(this.myContext);
						    		try {
						    			mymanager.createDataBase();
						    		} catch (IOException ioe) {
						    			throw new Error("Unable to create database");
						    		}
						    		mymanager.close();	
								}
								
								//	********************************CDL chk table exist***********************************************				
								CDL_Medical_Adapter new_calc_values_obj=new CDL_Medical_Adapter(myContext);
								new_calc_values_obj.Open();
								boolean new_calc_values_dt=false;
								try {
									// CDL_Medical_Adapter's check method carries the same name as
									// the csf adapter's. The rebuild deletes new_calc_values.db
									// and recreates it through CDL_Medical_Manager.
									new_calc_values_obj.fetchallcsfdetails();
									new_calc_values_dt=false;
								} catch (Exception e) {
									new_calc_values_dt=true;
								}finally{
									new_calc_values_obj.Close();
								}
									if (new_calc_values_dt==true) {
									
										try{
											
											myContext.deleteDatabase("new_calc_values.db");
										}catch(Exception E_){}
								
										CDL_Medical_Manager mymanager=new CDL_Medical_Manager(this.myContext);
							    		try {
							    			mymanager.createDataBase();
							    		} catch (IOException ioe) {
							    			throw new Error("Unable to create database");
							    		}
							    		mymanager.close();	
									}
									
									//	********************************PIC chk table exist***********************************************				
									PIC_Adapter pic_obj=new PIC_Adapter(myContext);
									pic_obj.Open();
									boolean pic_dt=false;
									try {
										// PIC_Adapter's fetchallrecords decides health. A failure
										// removes pic_calc.db before PIC_Manager recreates the
										// store.
										pic_obj.fetchallrecords();
										pic_dt=false;
									} catch (Exception e) {
										pic_dt=true;
									}finally{
										pic_obj.Close();
									}
										if (pic_dt==true) {
										
											try{
												
												myContext.deleteDatabase("pic_calc.db");
											}catch(Exception E_){}
									
											PIC_Manager mymanager=new PIC_Manager(this.myContext);
								    		try {
								    			mymanager.createDataBase();
								    		} catch (IOException ioe) {
								    			throw new Error("Unable to create database");
								    		}
								    		mymanager.close();	
										}
										
											//	********************************bpval chk table exist***********************************************				
										bpval_adapter bpval_obj=new bpval_adapter(myContext);
										bpval_obj.Open();
										boolean bpval_dt=false;
										try {
											// The BP values and the growth values must both be
											// fetched from this store. A failure deletes one file
											// name, and bpval_manager recreates it through
											// createDateBase.
											bpval_obj.fetchAllbpval();
											bpval_obj.fetchAllgrowthcalc();
											bpval_dt=false;
										} catch (Exception e) {
											bpval_dt=true;
										}finally{
											bpval_obj.Close();
										}
											if (bpval_dt==true) {
											
												try{
													
													myContext.deleteDatabase("bp_values_2018.db");
												}catch(Exception E_){}
										
												bpval_manager mymanager=new bpval_manager(this.myContext);
									    		try {
									    			mymanager.createDateBase();
									    		} catch (IOException ioe) {
									    			throw new Error("Unable to create database");
									    		}
									    		mymanager.close();	
											}
											//************************Convention table exist or not ****************************	
											boolean si2con_bool=false;
											// DBHelper is built without Open or close. A throwing
											// getAllAnalytes is the only repair signal for the
											// si2con store.
											DBHelper dh = new DBHelper(myContext );
											try {
												
												dh.getAllAnalytes();
												si2con_bool=false;
											} catch (Exception e) {
												si2con_bool=true;
											}
												if (si2con_bool==true) {
													
													try{
														
														myContext.deleteDatabase("convention_to_si.db");
													}catch(Exception E_){}
											
													si2condb_manager mymanager=new si2condb_manager(this.myContext);
										    		try {
										    			mymanager.createDataBase();
										    		} catch (IOException ioe) {
										    			throw new Error("Unable to create database");
										    		}
										    		mymanager.close();	
												}
												//******************* intrinsic database table exist or not ********************************
												
												boolean intrinsic_db_bool=false;
												// Same shape as the DBHelper check above, for the
												// intrinsic store: no Open or close, and a throwing
												// getAllCategories triggers the rebuild.
												DBHelper2 dh2 = new DBHelper2(myContext );
												try {
													
													dh2.getAllCategories();
													intrinsic_db_bool=false;
												} catch (Exception e) {
													intrinsic_db_bool=true;
												}
													if (intrinsic_db_bool==true) {
														
														try{
															
															myContext.deleteDatabase("intrinsic.db");
														}catch(Exception E_){}
												
														intrinsicdbmanager mymanager=new intrinsicdbmanager(this.myContext);
											    		try {
											    			mymanager.createDataBase();
											    		} catch (IOException ioe) {
											    			throw new Error("Unable to create database");
											    		}
											    		mymanager.close();	
													}
													
													//******************* Food Interaction database table exist or not ********************************
													
													boolean foodinte_Interaction_DB_Adapter_bool=false;
													// DBHelper3 checks the food interaction store the
													// same way. A failure deletes FoodInteraction.db and
													// recreates the store through
													// foodinteractiondbmanager.
													DBHelper3 dh3 = new DBHelper3(myContext );
													try {
														
														dh3.getAllCategories();
														foodinte_Interaction_DB_Adapter_bool=false;
													} catch (Exception e) {
														foodinte_Interaction_DB_Adapter_bool=true;
													}
														if (foodinte_Interaction_DB_Adapter_bool==true) {
															
															try{
																
																myContext.deleteDatabase("FoodInteraction.db");
															}catch(Exception E_){}
													
															foodinteractiondbmanager mymanager=new foodinteractiondbmanager(this.myContext);
												    		try {
												    			mymanager.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
												    		mymanager.close();	
														}
														
														
														// No Open precedes these fetches. Dosings and
														// indications must both be fetched, and a failure
														// deletes two file names before the recreate.
														DrugSplitDosingIndiAdapter drugSplitDosigIndi = new DrugSplitDosingIndiAdapter(myContext);
														boolean isdrugSplitDosingIndiErrorGen = false;
														try {
															drugSplitDosigIndi.fetchAllDosings();
															drugSplitDosigIndi.fetchAllIndications();
															isdrugSplitDosingIndiErrorGen = false;
														} catch (Exception e1) {
															isdrugSplitDosingIndiErrorGen = true;
														}
														if (isdrugSplitDosingIndiErrorGen==true) {
															
															try{
																myContext.deleteDatabase("drug_split_dose_indi_jan24.db");
															}catch(Exception _e){}
															
															try{
																myContext.deleteDatabase("drug_split_dose_indi.db");
															}catch(Exception _e){}
															
																													
															DrugSplitDosingIndiDBManager obj = new DrugSplitDosingIndiDBManager(myContext);
															try {
																obj.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
															obj.close();
														}
														
														
														
														//******************* Therupatic database table exist or not ********************************
														
														boolean Therupatic_DI_Adapter_bool=false;
														Therupatic_DI_Adapter obj3 = new Therupatic_DI_Adapter(myContext);
														obj3.Open();
														try {
															
															// The therapeutic store is probed with
															// fetchallmicdetails. A failure removes
															// calc_efficiacy_ratio.db, spelled as the code has
															// it, before Therupatic_DI_Manager recreates the
															// store.
															obj3.fetchallmicdetails();
															Therupatic_DI_Adapter_bool=false;
														} catch (Exception e) {
															Therupatic_DI_Adapter_bool=true;
														}finally{
															 obj3.Close();
														}
														
														
														if (Therupatic_DI_Adapter_bool==true) {
															
															try{
																
																myContext.deleteDatabase("calc_efficiacy_ratio.db");
															}catch(Exception E_){}
													
															Therupatic_DI_Manager mymanager=new Therupatic_DI_Manager(this.myContext);
												    		try {
												    			mymanager.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
												    		mymanager.close();	
														}
														
														
														//************************MPS table exist or not ************************************
														boolean MPS_DB_Adapter_bool=false;
														MPS_DB_Adapter obj4 = new MPS_DB_Adapter(myContext);
														obj4.Open();
														try {
															
															// fetchallmpsdetails decides the MPS store's health.
															// A failure deletes mps_calc.db, and MPS_DB_Manager
															// recreates the store.
															obj4.fetchallmpsdetails();
															MPS_DB_Adapter_bool=false;
														} catch (Exception e) {
															MPS_DB_Adapter_bool=true;
														}finally{
															obj4.Close();
														}
														
														if (MPS_DB_Adapter_bool==true) {
															
															try{
																
																myContext.deleteDatabase("mps_calc.db");
															}catch(Exception E_){}
													
															MPS_DB_Manager mymanager=new MPS_DB_Manager(this.myContext);
												    		try {
												    			mymanager.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
												    		mymanager.close();	
														}
														
														//************************GSD table exist or not ************************************
														boolean GSD_DB_Adapter_bool=false;
														GSD_DB_Adapter obj5 = new GSD_DB_Adapter(myContext);
														obj5.Open();
														try {
															
															// fetchallsyndromes decides the GSD store's health.
															// A failure deletes gsd.db before GSD_DB_Manager
															// recreates the store.
															obj5.fetchallsyndromes();
															GSD_DB_Adapter_bool=false;
														} catch (Exception e) {
															GSD_DB_Adapter_bool=true;
														}finally{
															obj5.Close();
														}
														
														if (GSD_DB_Adapter_bool==true) {
															
															try{
																
																myContext.deleteDatabase("gsd.db");
															}catch(Exception E_){}
													
															GSD_DB_Manager mymanager=new GSD_DB_Manager(this.myContext);
												    		try {
												    			mymanager.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
												    		mymanager.close();	
														}
														
														
														//************************My APP VERSION table exist or not ************************************
														boolean my_App_version_DB_Adapter_bool=false;
														// Used without Open or close, like
														// DrugSplitDosingIndiAdapter. A throwing
														// fetchAllRecords deletes appvesrsion.db, spelled as
														// the code has it, and recreates the store through
														// AppVersionDBManager, the manager CreateDB calls
														// last.
														AppVersionDBAdapter obj6 = new AppVersionDBAdapter(myContext);
														
														try {
															
															obj6.fetchAllRecords();
															my_App_version_DB_Adapter_bool=false;
														} catch (Exception e) {
															my_App_version_DB_Adapter_bool=true;
														}
														
														if (my_App_version_DB_Adapter_bool==true) {
															
															try{
																
																myContext.deleteDatabase("appvesrsion.db");
															}catch(Exception E_){}
													
															AppVersionDBManager mymanager=new AppVersionDBManager(this.myContext);
												    		try {
												    			mymanager.createDataBase();
												    		} catch (IOException ioe) {
												    			throw new Error("Unable to create database");
												    		}
												    		mymanager.close();	
														}
						
	}

}
