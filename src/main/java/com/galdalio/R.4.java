package com.galdalio;

// This file is an excerpt of the generated resource class R. It shows only the nested
// layout class and its resource identifier fields.
public final class R {

	public static final class layout {
		public static int fb_layout = 2131493199;
		public static int nested_replyfile = 2131493329;
		public static int adapter_video_list = 2131493013;
		public static int add_email_dilog = 2131493014;
		public static int addblog = 2131493015;
		public static int adris_drug_name_list = 2131493016;
		public static int adris_drug_names = 2131493017;
		public static int advance_access = 2131493018;
		public static int aec_calc = 2131493019;
		public static int air_score = 2131493020;
		public static int altastggt = 2131493021;
		public static int alvaradoscore = 2131493022;
		public static int amikacin_dosing_renal_failure = 2131493023;
		public static int anc_calc = 2131493024;
		public static int aniongap = 2131493025;
		public static int ans_comnd_rply_item = 2131493026;
		public static int ans_comnd_rply_page = 2131493027;
		public static int answer_item = 2131493028;
		public static int antimicrobiotic = 2131493029;
		public static int apgar = 2131493030;
		public static int api_calc = 2131493031;
		public static int apnea_hypopnea_calc = 2131493032;
		public static int appdirectory = 2131493033;
		public static int apri_calc = 2131493034;
		public static int archive_list = 2131493035;
		public static int archive_list_item_enty = 2131493036;
		public static int archive_list_item_section = 2131493037;
		public static int artheadnodes = 2131493038;
		public static int ask_new_question = 2131493039;
		public static int askdoctor = 2131493040;
		public static int askdoctor_od_items = 2131493041;
		public static int askdoctor_prev = 2131493042;
		public static int aver_height_calc = 2131493043;
		public static int aver_weight_calc = 2131493044;
		public static int average_glucose = 2131493045;

		public static int ballard_calculator = 2131493049;
		public static int ballard_result = 2131493050;
		public static int baseexcess = 2131493051;
		public static int baselenergyexpenditure = 2131493052;
		public static int behcet_syndrome_international_study_group_criteria = 2131493053;

		public static int biological_food_value = 2131493054;
		public static int bishop_score = 2131493055;
		public static int blank = 2131493056;
		public static int blog_pager = 2131493057;
		public static int blog_spinner_item = 2131493058;
		public static int blogcarditem = 2131493059;
		public static int blogdescribe = 2131493060;
		public static int blogfile = 2131493061;
		public static int blogreplycarditem = 2131493062;
		public static int bloodgroupdetection = 2131493063;
		public static int bloodindices = 2131493064;
		public static int bm_score = 2131493065;
		public static int bodymassindex = 2131493066;
		public static int bodysurfacearea = 2131493067;
		public static int bops = 2131493068;
		public static int bp = 2131493070;
		public static int bristolstoolscale = 2131493071;

		public static int brue = 2131493074;
		public static int bsa_du_bois_method = 2131493075;
		public static int bsa_gehan_george_method = 2131493076;
		public static int bucketitem = 2131493077;

		public static int burnsfluid = 2131493078;
		public static int calc_a_z_list = 2131493079;
		public static int calc_home = 2131493080;

		public static int calciumcrtnhypoal = 2131493081;
		public static int catch_rule = 2131493082;
		public static int centor_score = 2131493083;
		public static int change_number_otp = 2131493084;
		public static int changelogin = 2131493085;
		public static int changepassword = 2131493086;
		public static int checkbox = 2131493087;
		public static int cheop_scale = 2131493088;

		public static int child_pugh = 2131493089;
		public static int childhood_hodgkin_international_prognostic_score = 2131493090;
		public static int childs = 2131493091;
		public static int clinical_chemistry_calc = 2131493092;
		public static int cme = 2131493093;
		public static int coagulation_new = 2131493094;
		public static int coagulationprofile = 2131493095;

		public static int conceptiondate = 2131493101;
		public static int conf_article_list = 2131493102;
		public static int conference = 2131493103;
		public static int conference_abslist = 2131493104;
		public static int conferencearticle = 2131493105;

		public static int correct_answer = 2131493106;
		public static int correctedqt = 2131493107;
		public static int correctreticulocytecount = 2131493108;
		public static int country = 2131493109;
		public static int countrylist = 2131493110;
		public static int creatinine_clearance_measured = 2131493111;
		public static int creatinine_cockcroft_gault_equ = 2131493112;

		public static int creatinine_cockcroft_gault_equ_si_unit = 2131493113;
		public static int creatinineclearance = 2131493114;
		public static int creatinineclearanceschwartz = 2131493115;

		public static int crohn_activity_calc = 2131493116;

		public static int csf_protein_concentration_correction = 2131493119;
		public static int csfwbcrbc = 2131493120;

		public static int curl_main = 2131493123;

		public static int current_active_item = 2131493124;
		public static int current_issue = 2131493125;
		public static int current_list_item_enty = 2131493126;
		public static int current_list_item_section = 2131493127;

		public static int custom_fullimage_dialog = 2131493129;
		public static int custom_notification = 2131493130;

		public static int cymphocyterefvalues = 2131493132;

		public static int descriptiondignosis = 2131493140;
		public static int descriptionimagegallery = 2131493141;
		public static int descriptionpedipoll = 2131493142;
		public static int descriptionqod = 2131493143;
		public static int descriptionteachingfile = 2131493144;

		public static int diag_dilemma = 2131493145;
		public static int diagnoaid = 2131493146;

		public static int diagnostic_criteria_abdominal_migraine = 2131493147;
		public static int diagnostic_criteria_functional_constipation = 2131493148;
		public static int diagnosticcriteria_arpga = 2131493149;
		public static int diagnosticcriteria_cvs = 2131493150;
		public static int diagnosticcriteria_fd = 2131493151;
		public static int diagnosticcriteria_fnfv = 2131493152;
		public static int diagnosticcriteria_rs = 2131493153;

		public static int dietref_calc = 2131493154;
		public static int disease = 2131493155;
		public static int disease_a_z = 2131493156;
		public static int disease_cat = 2131493157;
		public static int disease_cat_list = 2131493158;
		public static int disease_list = 2131493159;
		public static int doctordicussions = 2131493160;
		public static int drawer_list_item = 2131493161;
		public static int drug_cat = 2131493162;
		public static int drug_cat_list = 2131493163;
		public static int drug_details = 2131493164;
		public static int drug_details_listview = 2131493165;
		public static int drug_interaction = 2131493166;
		public static int drug_interaction_result = 2131493167;
		public static int drug_name_list = 2131493168;
		public static int drug_names = 2131493169;

		public static int dsm5_adhdc = 2131493170;
		public static int dsm5_anc = 2131493171;
		public static int dsm5_arfidc = 2131493172;
		public static int dsm5_bddc = 2131493173;
		public static int dsm5_bedc = 2131493174;
		public static int dsm5_bidc = 2131493175;
		public static int dsm5_bnc = 2131493176;
		public static int dsm5_cdc = 2131493177;
		public static int dsm5_ddpddc = 2131493178;
		public static int dsm5_dmdd = 2131493179;
		public static int dsm5_gadc = 2131493180;
		public static int dsm5_mdedc = 2131493181;
		public static int dsm5_mecc = 2131493182;
		public static int dsm5_oddc = 2131493183;
		public static int dsm5_pdacc = 2131493184;
		public static int dsm5_ptsd = 2131493185;
		public static int dsm5_sadc = 2131493186;
		public static int dsm5_sdc = 2131493187;
		public static int dsm5_spsadc = 2131493188;
		public static int ed_criteria = 2131493189;
		public static int edit_post = 2131493190;
		public static int editprofile = 2131493191;
		public static int emergencydrugs = 2131493192;

		public static int enter_email_screen = 2131493194;
		public static int eosinophilic_granulomatosis_polyangiitis = 2131493195;
		public static int etsize = 2131493196;
		public static int faq_cat = 2131493197;
		public static int faq_cat_list = 2131493198;

		public static int febrile_infabnts = 2131493200;
		public static int feverpain_score = 2131493201;
		public static int fh_calc = 2131493202;

		public static int fib_4 = 2131493203;
		public static int fibromyalgia_diagnosis_calculator = 2131493204;
		public static int flacc_scale = 2131493205;

		public static int forgorpassword = 2131493206;
		public static int forgotpassword = 2131493207;
		public static int forgotpassword_unverify = 2131493208;
		public static int fractional_excretion_magnesium = 2131493209;
		public static int fractional_excretion_magnesium_si = 2131493210;
		public static int fractionalexcretionsodium = 2131493211;
		public static int fragment_facebook = 2131493212;
		public static int  fragment_fragment__my= 2131493213;

		public static int fragment_video_list = 2131493214;
		public static int fwdh = 2131493215;
		public static int g6pd_def = 2131493216;
		public static int getinfo = 2131493217;

		public static int gfr = 2131493218;
		public static int gircalculator = 2131493219;
		public static int glasgow_blatchford_bleeding_score = 2131493220;
		public static int glomerular_filtration_rate_estimate_schwartz_formula = 2131493221;
		public static int glomerular_filtration_rate_estimate_update_schwartz_formula = 2131493222;
		public static int gout_classification_calculator = 2131493223;
		public static int gridview_row = 2131493224;
		public static int gridviewlayout = 2131493225;
		public static int gsd = 2131493226;
		public static int gsd_list_row = 2131493227;

		public static int headcalc = 2131493228;
		public static int header = 2131493229;
		public static int heightcalc = 2131493230;
		public static int hemoglobin_a1c_estimation_mpg = 2131493231;
		public static int hemoglobin_mean_plasma_glucose = 2131493232;

		public static int henderson_calc = 2131493233;
		public static int henoch_schnolein_purpura = 2131493234;
		public static int home = 2131493235;
		public static int home_alert_dialog = 2131493236;
		public static int homefirstpositionlistview = 2131493237;
		public static int homelist = 2131493238;
		public static int human_milk_composition = 2131493240;

		public static int hyperbili_graph_calc = 2131493241;

		public static int ibsd_criteria = 2131493242;
		public static int idealbodyweight = 2131493243;
		public static int image_page = 2131493244;
		public static int image_slider_layout_item = 2131493245;
		public static int imagegallery = 2131493246;
		public static int imagegalleryadapteritem = 2131493247;
		public static int imageview_dialog = 2131493248;

		public static int immunization_artlist = 2131493251;
		public static int immunoglobulinrefvalues = 2131493252;
		public static int immunologicrefvalues = 2131493253;
		public static int inapp_notificationlist = 2131493254;

		public static int inter_item = 2131493256;
		public static int intravenous_calc = 2131493257;
		public static int irondeficit = 2131493258;
		public static int irritable_bowel_syndrome = 2131493259;
		public static int isb_indicator = 2131493260;
		public static int item = 2131493261;
		public static int ivrates = 2131493262;
		public static int jonescriteria_drf = 2131493263;
		public static int journal_subscription = 2131493264;
		public static int jpn_score = 2131493265;

		public static int kdd_criteria = 2131493273;
		public static int kings_college_criteria = 2131493274;
		public static int kings_college_criteria_acetaminophen_toxicity = 2131493275;

		public static int kocher_criteria = 2131493276;
		public static int lactate_dehydrogenase = 2131493277;
		public static int lengthconversion = 2131493278;
		public static int list_item_enty = 2131493279;

		public static int list_item_section = 2131493280;
		public static int listview_item = 2131493281;
		public static int liver = 2131493282;
		public static int loaded_content = 2131493283;
		public static int login = 2131493284;
		public static int lpp_scale = 2131493285;
		public static int lymsub_calc = 2131493286;

		public static int mail__success = 2131493287;
		public static int mail__success__edit = 2131493288;

		public static int mapi_calc = 2131493289;
		public static int mcq = 2131493290;
		public static int mcq_details = 2131493291;
		public static int mcq_home = 2131493292;
		public static int mcq_item = 2131493293;

		public static int medequiparticle = 2131493294;
		public static int medi_home = 2131493295;

		public static int medical_equip_art_list = 2131493296;

		public static int medical_equip_cat_list = 2131493297;

		public static int medicalequip_cat = 2131493298;
		public static int meld_score = 2131493299;

		public static int mf_calc = 2131493306;
		public static int midparentalheight = 2131493307;
		public static int mobile__code = 2131493308;
		public static int mobile__code_verify = 2131493309;
		public static int mps = 2131493310;
		public static int multiline_spinner_dropdown_item = 2131493311;
		public static int mvbp_calc = 2131493312;

		public static int my_ask_qus_thread_items = 2131493313;
		public static int myaccount = 2131493314;
		public static int myanswersandreplies = 2131493315;
		public static int myaskedquestions = 2131493316;
		public static int myaskedquestions_item = 2131493317;
		public static int myaskedquestions_page = 2131493318;
		public static int myaskedquestions_page_oq = 2131493319;

		public static int myaskedqustnpage_rply = 2131493320;
		public static int myfragment_layout = 2131493321;
		public static int myprofileaccount = 2131493322;
		public static int mystartupfragment_layout = 2131493323;
		public static int mysubscriptionlist = 2131493324;

		public static int mysubscriptionlist_item = 2131493325;
		public static int nac_dosing = 2131493326;
		public static int naflda_score = 2131493327;
		public static int neonatal_partial_exchange_polycythemia = 2131493328;
		public static int neurological_calc = 2131493330;
		public static int new_subscribe = 2131493331;
		public static int newssubscribe = 2131493332;

		public static int newsub_editaddress = 2131493333;
		public static int newsubscribepayment = 2131493334;

		public static int normalrespirate = 2131493335;

		public static int notificationlist = 2131493351;
		public static int notificationpage = 2131493352;
		public static int nutrition_daily_allowance = 2131493353;
		public static int nutritional_fruit_values = 2131493354;
		public static int ovulationdate = 2131493355;
		public static int oxygen_saturation = 2131493356;
		public static int pacarn = 2131493357;
		public static int pager = 2131493358;
		public static int palchak_rule = 2131493359;
		public static int parentdiscussions = 2131493360;
		public static int pas = 2131493361;
		public static int pediatric_asthma = 2131493362;
		public static int pediatric_asthma_severity_score = 2131493363;
		public static int pediatric_nexsus_head = 2131493364;
		public static int pediatric_sirs = 2131493365;
		public static int pedipoll = 2131493366;
		public static int peditext = 2131493367;
		public static int pednews_list_item_section = 2131493368;

		public static int pews_calc_bvr = 2131493369;
		public static int pews_calc_cdv = 2131493370;
		public static int pews_calc_res = 2131493371;
		public static int pews_calc_result = 2131493372;
		public static int phnogrph = 2131493373;
		public static int pic_calc = 2131493374;
		public static int playlists_items = 2131493375;
		public static int playlists_list = 2131493376;
		public static int poi_drug_name_list = 2131493377;
		public static int poi_drug_names = 2131493378;
		public static int poll_answer_item = 2131493379;
		public static int postfeedback = 2131493380;
		public static int pram = 2131493381;
		public static int pre_endoscopy = 2131493382;
		public static int predictedmeanpeak = 2131493383;
		public static int predictheight = 2131493384;
		public static int pregduecal = 2131493385;

		public static int prevention_incidence_of_asthma = 2131493386;
		public static int profession = 2131493387;
		public static int progress_bar = 2131493388;
		public static int progressbar = 2131493389;
		public static int promo = 2131493390;
		public static int promo_list = 2131493391;
		public static int protein_requirements = 2131493392;
		public static int ps_criteria = 2131493393;
		public static int qodpediitem = 2131493394;
		public static int qofday = 2131493395;
		public static int ques_showmore = 2131493396;
		public static int rdi_calc = 2131493397;
		public static int recent_video_list = 2131493398;

		public static int recentvideo = 2131493399;

		public static int reference_rvalue = 2131493403;
		public static int rejection_index = 2131493404;

		public static int replyfile = 2131493407;
		public static int resend__email = 2131493408;
		public static int resendverification = 2131493409;

		public static int reset_mobile__code = 2131493410;
		public static int resting_energy_expenditure = 2131493411;
		public static int result=2131493412;
		public static int reticulocyte = 2131493413;
		public static int risk_score_for_asthma_exacerbation = 2131493414;

		public static int rochester_criteria = 2131493418;
		public static int rockall_complete_calculator = 2131493419;
		public static int rule_lyme_meningitis = 2131493420;
		public static int saag_calc = 2131493421;

		public static int search_antibodies = 2131493424;
		public static int search_diseases = 2131493425;
		public static int search_layout = 2131493426;
		public static int search_list_item = 2131493427;

		public static int serumcomplementrefval = 2131493431;
		public static int serumosmality = 2131493432;
		public static int settings = 2131493433;

		public static int signup = 2131493434;
		public static int signup_spinner_item = 2131493435;
		public static int silc = 2131493436;
		public static int sodium_correction_hyperglycemia = 2131493438;

		public static int activity_acute_myeloid_leukaemia = 2131492901;
		public static int activity_already_registered_at = 2131492902;
		public static int activity_antivenom_dosing = 2131492903;
		public static int activity_apacheii__score = 2131492904;
		public static int activity_arterial_pressure = 2131492905;
		public static int activity_assess_disease_in__ankylosing__spondylitis = 2131492906;
		public static int activity_bas__g = 2131492907;
		public static int activity_basfi__score = 2131492908;
		public static int activity_basmi__score = 2131492909;
		public static int activity_blood__volume = 2131492910;
		public static int activity_body_water = 2131492911;
		public static int activity_calcium__equivalents = 2131492912;
		public static int activity_cardiac_output = 2131492913;
		public static int activity_cerebral_perfusion = 2131492914;
		public static int activity_close_app = 2131492915;
		public static int activity_con2si = 2131492916;
		public static int activity_countrycode = 2131492917;
		public static int activity_countrycode_row = 2131492918;
		public static int activity_create_password = 2131492919;
		public static int activity_create_password_new = 2131492920;
		public static int activity_crop__index = 2131492921;
		public static int activity_donor_lympho = 2131492922;
		public static int activity_dosing = 2131492923;
		public static int activity_e_a_s_l__h_e_p_b__guidlines = 2131492924;
		public static int activity_eckhardt_score = 2131492925;
		public static int activity_endotracheal_tube_depth_and_tidal_volume = 2131492926;
		public static int activity_ependymoma = 2131492927;
		public static int activity_eular_criteria_for_sle = 2131492928;
		public static int activity_ewing_sarcoma = 2131492929;
		public static int activity_fef50_in_northindian = 2131492930;
		public static int activity_fef75_in_indian = 2131492931;
		public static int activity_fetal = 2131492932;
		public static int activity_fev1_prediction = 2131492933;
		public static int activity_fev1fevc_in_caucasians = 2131492934;
		public static int activity_fev1fevc_in_northindians = 2131492935;
		public static int activity_food_interaction = 2131492936;
		public static int activity_fvc_in_caucasians = 2131492937;
		public static int activity_fvc_in_indian_children = 2131492938;
		public static int activity_fvc_in_males_females = 2131492939;
		public static int activity_geographic__details = 2131492940;
		public static int activity_giant_cell = 2131492941;
		public static int activity_granulomatosis = 2131492942;
		public static int activity_h_c_c__risk__calc = 2131492943;
		public static int activity_henderson = 2131492944;
		public static int activity_hepatoblastoma = 2131492945;
		public static int activity_hodgkin_lymphoma = 2131492946;
		public static int activity_home = 2131492947;
		public static int activity_i_g_e_r_q__score = 2131492948;
		public static int activity_iaihg = 2131492949;
		public static int activity_igerq_score = 2131492950;
		public static int activity_interpretation_algorithm_for_spirometry = 2131492951;
		public static int activity_intrinsic = 2131492952;
		public static int activity_ishak = 2131492953;
		public static int activity_login = 2131492954;
		public static int activity_lrti_score = 2131492955;
		public static int activity_main = 2131492956;
		public static int activity_main_startup = 2131492957;
		public static int activity_medulloblastoma = 2131492958;
		public static int activity_mentzer = 2131492959;
		public static int activity_neuroblastoma = 2131492960;
		public static int activity_new_login = 2131492961;
		public static int activity_new_personal_details = 2131492962;
		public static int activity_non__hodgkin_lymphoma = 2131492963;
		public static int activity_non_rhabdomyosarcoma_soft_tissue_sarcoma = 2131492964;
		public static int activity_onload = 2131492965;
		public static int activity_osteosarcoma = 2131492966;
		public static int activity_ovarian_cancer = 2131492967;
		public static int activity_peak__expiratory__flow__rate = 2131492968;
		public static int activity_peak_expiratory_flow = 2131492969;
		public static int activity_pediatric__bone__disease__calculator = 2131492970;
		public static int activity_pediatric__nafld_histology_score = 2131492971;
		public static int activity_pediatric_severity_index_for_sickle_cell_patients = 2131492972;
		public static int activity_pefr = 2131492973;
		public static int activity_pnfs = 2131492974;
		public static int activity_polyarteritis = 2131492975;
		public static int activity_prediction_of__adverse__outcomes_in__children = 2131492976;
		public static int activity_pretext__annotation__factors = 2131492977;
		public static int activity_pretext__p = 2131492978;
		public static int activity_pretext__v = 2131492979;
		public static int activity_pretext_for__hepatoblastoma = 2131492980;
		public static int activity_profession_details = 2131492981;
		public static int activity_profession_details_new = 2131492982;
		public static int activity_rbc_exchange = 2131492983;
		public static int activity_reflux__finding__score = 2131492984;
		public static int activity_reflux__symptom = 2131492985;
		public static int activity_retinoblastoma = 2131492986;
		public static int activity_rhabdomyosarcoma = 2131492987;
		public static int activity_rifle_score = 2131492988;
		public static int activity_rsbi = 2131492989;
		public static int activity_scleroderm = 2131492990;
		public static int activity_select_profession = 2131492991;
		public static int activity_sirs_diagnosis = 2131492992;
		public static int activity_sjogrens_syndrome = 2131492993;
		public static int activity_sofa__score = 2131492994;
		public static int activity_spondylitis = 2131492995;
		public static int activity_start_update_geo = 2131492996;
		public static int activity_start_update_profile = 2131492997;
		public static int activity_start_update_profile_new = 2131492998;
		public static int activity_stool__osmal = 2131492999;
		public static int activity_testicular_cancer = 2131493000;
		public static int activity_token = 2131493001;
		public static int activity_total_blood_volume = 2131493002;
		public static int activity_trimmer = 2131493003;
		public static int activity_update_geographic__details = 2131493004;
		public static int activity_update_password = 2131493005;
		public static int activity_update_profile = 2131493006;
		public static int activity_verify__email = 2131493007;
		public static int activity_verify__email__edit = 2131493008;
		public static int activity_verify__email_edit = 2131493009;
		public static int activity_wilms_tumour_have_not_received_chemotherapy_prior_to_surgery = 2131493010;
		public static int activity_wilson__index_for__predicting__mortality = 2131493011;
		public static int activity_wilsons__disease__diagnostic__score = 2131493012;
	}

}
