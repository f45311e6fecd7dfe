/*
 * Turns an incoming web link into a routing result by testing the normalised URL against a fixed
 * sequence of path patterns and taking the first one it contains. ProcessDeepLink fills a new
 * GetDeepLink and returns it. The two journal patterns produce a complete server address in
 * deeplink, built on ServerHost.getHost(). Every later pattern instead sets IsSection and a short
 * SectionPrefix code, plus the path segments that section needs. Segments are read by position
 * after splitting on '/', so the number of parts chooses between list, category and detail pages.
 * SectionPrefix, NewsTitle and NewsID are written on the receiving instance before being copied,
 * so that instance carries state from one call to the next.
 */
package com.galdalio;

import android.util.Log;

/**
 * The class is both the parser, through ProcessDeepLink, and the result that method returns. All
 * fields are package-private. Each keeps its initial value unless the branch that matched a URL
 * sets it on the returned object.
 */
public class GetDeepLink {
    /**
     * Set to "drug", "poisoning" or "medicalequipment" only on list pages whose SectionPrefix is
     * "DP". Those three list screens share that code, so this field is what separates them. It
     * stays empty on every other path.
     */
    String activity_name = "";
    /**
     * Becomes true for any URL that reaches the calculator branch or a later one, even when no
     * case inside that branch matches. The two journal branches leave it false and fill deeplink
     * instead. A URL matching no pattern leaves it false with deeplink empty.
     */
    boolean IsSection = false;
    /**
     * Complete address made of the ServerHost.getHost() value, an App_Articles page path and a
     * query string. Only the two journal branches write it.
     */
    String deeplink = "";
    /**
     * Short screen code such as "C7", "DDD" or "PNA". ProcessDeepLink writes the receiver's own
     * copy and then copies it to the result. A path that matches none of a branch's cases
     * therefore returns whatever the receiver already held, which is empty on a fresh instance.
     */
    String SectionPrefix = "";
    /**
     * Drug page name, taken from the segment after /drugs/ or /poisoning-center/ on four-part
     * paths, or from the second segment on six-part paths.
     */
    String drug_name = "";
    /**
     * Drug id segment, always upper-cased when stored, e.g. "d7" becomes "D7".
     */
    String drug_id = "";
    /**
     * Category page name from the drug and poisoning category paths; the value is lower case
     * because those branches lower-case the whole URL first.
     */
    String cat_name = "";
    /**
     * Category id. It is upper-cased on five-part category paths but stays lower case on six-part
     * category-plus-drug paths. Medical-equipment paths also store text here: an upper-cased id on
     * four-part paths and a category name on six-part paths.
     */
    String cat_id = "";
    /**
     * Article id from the six-part medical-equipment path, upper-cased.
     */
    String art_id = "";
    /**
     * Article name from the same six-part medical-equipment path, lower case.
     */
    String art_name = "";
    /**
     * Has no initializer, so it is null rather than empty unless a four- or six-part
     * medical-equipment path stores the equipment segment in it.
     */
    String title_name;
    /**
     * Also has no initializer. It stays null unless a four- or six-part conference abstract path
     * sets it.
     */
    String abstract_id;
    /**
     * The segment right after /conference/ on abstract detail paths. It is upper-cased on
     * four-part paths and lower case on six-part paths.
     */
    String abstracts = "";
    /**
     * Fourth segment of a six-part conference abstract path, lower case.
     */
    String view = "";
    /**
     * Fifth segment of a six-part conference abstract path, upper-cased.
     */
    String view_id = "";
    /**
     * "current" for the bare /grand-round page and its five-part detail pages. It stays empty for
     * /grand-round/all, and that is the only field separating the two "TF" results.
     */
    String teaching_type = "";
    String teaching_title = "";
    String teaching_id = "";
    /**
     * Shared by grand-round and diagnosis-dilemma five-part detail paths. In both it holds the
     * segment after the section name, upper-cased.
     */
    String table_type = "";
    /**
     * "current" for /spot-diagnosis and its detail pages, empty for /spot-diagnosis/all, which
     * otherwise gives the same "IG" code.
     */
    String spot_type = "";
    String spot_title = "";
    String spot_id = "";
    String poll_title = "";
    String poll_id = "";
    /**
     * Filled only by the five-part pedi-poll path, whose last segment it holds upper-cased.
     */
    String option_id = "";
    /**
     * "current" for /pedi-poll and four-part poll pages. It stays empty for /pedi-poll/all and for
     * five-part option pages.
     */
    String poll_type = "";
    /**
     * "current" for /question-of-the-day and its detail pages, empty for the /all list.
     */
    String question_type = "";
    String question = "";
    String question_id = "";
    /**
     * "current" for /diagnosis-dilemma, its submit page and its detail pages, empty for the /all
     * list.
     */
    String diagnostic_type = "";
    String diagnostic_title = "";
    String diagnostic_id = "";
    /**
     * Last segment of a five-part /ask-doctor/open-discussion path, upper-cased.
     */
    String od_discussion_id = "";
    /**
     * Fourth segment of the same open-discussion path, upper-cased.
     */
    String od_type = "";
    /**
     * Title and id segments of a /blogs/view path, both upper-cased.
     */
    String blog_title = "";
    String blog_id = "";
    String quiz_name = "";
    String quiz_id = "";
    /**
     * "current" for /videos and /videos/all, empty for /videos/playlist, though all three give the
     * code "VP".
     */
    String video_type = "";
    /**
     * Video name and id from a four-part /videos path. They keep the incoming letter case because
     * the videos branch does not lower-case url.
     */
    String video_name = "";
    String video_id = "";
    /**
     * Playlist name and id from a four-part /videos-list path, stored untrimmed and in their
     * incoming case.
     */
    String playlist_name = "";
    String playlist_id = "";
    /**
     * Article category and article names from /articles paths, in their incoming case, since the
     * articles branch skips lower-casing.
     */
    String category_name = "", article_name = "";
    /**
     * Last segment of a five-part /articles path with any '#' anchor text removed.
     */
    String article_detail = "";
    /**
     * Written first on the receiver and only then copied to the result, so these two also keep
     * their last value on the instance that ProcessDeepLink was called on.
     */
    String NewsTitle = "", NewsID = "";

    /**
     * Classifies url by the first pattern it contains, in the order of the if-else chain below,
     * and returns a new object; the receiver is not the result. url must not be null, because
     * url.trim() runs at once and would throw NullPointerException. Every branch test uses the
     * lower-cased urlx, so letter case in the link never changes which branch runs.
     */
    public GetDeepLink ProcessDeepLink(String url) {

        // Fresh result object. Any field the chosen branch does not set reads as an empty string,
        // or as null for title_name and abstract_id.
        GetDeepLink sendLink = new GetDeepLink();
        String urlx = url.trim().toLowerCase().replace("https://", "").replace("http://", "").trim();

        // Order matters, because each test uses contains and the first match wins. Journal links
        // are tested before all section patterns, so a journal URL never reaches the calculator or
        // article tests.
        if (urlx.toLowerCase().contains("pediatric-journal/view-article/")) {
            // The host is not removed in this branch. After the split, str[0] is the host and
            // str[3] is the segment after view-article.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");


            // Example: "host/pediatric-journal/view-article/42" splits to [host,
            // pediatric-journal, view-article, 42], so ArtID is "42".
            String str[] = url.split("/");
            // Fewer than four parts leaves deeplink empty. For instance, ".../view-article/"
            // splits to three, since split drops trailing empty strings. IsSection stays false
            // either way.
            if (str.length >= 4) {
                String ArtID = str[3].toString();
                // The article id is appended unchanged as the artid query value. IsSection is left
                // false on this path, unlike every section branch further down.
                sendLink.deeplink = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/App_Articles/Journal/Report.aspx?artid=" + ArtID;
            }
        } else if (urlx.toLowerCase().contains("pediatric-journal/view/fulltext-articles/")) {
            // Same normalising as the branch above; the host again stays at str[0].
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");

            // Positions are fixed: [0] host, [1] pediatric-journal, [2] view, [3]
            // fulltext-articles, then [4] article id, [5] type, [6] tid, [7] image id, [8] report
            // id and [9] table type. Any parts after the tenth are ignored.
            String str[] = url.split("/");
            // With fewer than ten parts nothing is set, and the result looks like that of an
            // unmatched URL.
            if (str.length >= 10) {
                String ArtId = str[4].toLowerCase();
                // url is already lower case here, so Type is the one value sent in a different
                // case from how it arrived.
                String Type = str[5].toUpperCase();
                String Tid = str[6].toLowerCase();
                String ImgId = str[7].toLowerCase();
                String ReportId = str[8].toLowerCase();
                String TblType = str[9].toLowerCase();
                // Example: parts 7, abc, 1, 2, 3, t give
                // "...FullText.aspx?artid=7&type=ABC&tid=1&imgid=2&reportid=3&tbltype=t" after the
                // host value.
                sendLink.deeplink = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + ArtId + "&type=" + Type + "&tid=" + Tid + "&imgid=" + ImgId + "&reportid=" + ReportId + "&tbltype=" + TblType;
                // Writes the built address to the Android debug log under the tag "deeplink"; this
                // has no effect on the result.
                Log.d("deeplink", sendLink.deeplink);

            }
        } else if (urlx.toLowerCase().contains("/calculators/") || urlx.toLowerCase().contains("/calculator/")) {
            Log.d("elseeeeeee", "else");
            // weburl becomes the bare path only when the host is exactly the literal removed here.
            // Any other host form stays in front, and none of the equals tests below can then
            // match. The tests are exact, so a trailing slash, query string or anchor also matches
            // nothing, and SectionPrefix keeps the receiver's earlier value.
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            // Each exact path maps to one fixed code, "C" followed by a number. The numbers are
            // not in list order and are not contiguous: C45 is followed by C47, for example. Look
            // up a calculator by its path, not by counting branches.
            if (weburl.toLowerCase().equals("/calculators/height-calculator")) {
                Log.d("elseee", "height");

                // Only this field is set for calculators. Nothing from the path is stored on the
                // result apart from the code that is copied below.
                SectionPrefix = "C1";
            } else if (weburl.toLowerCase().equals("/calculators/weight-calculator")) {
                SectionPrefix = "C2";
            } else if (weburl.toLowerCase().equals("/calculators/head-circumference-calculator")) {
                SectionPrefix = "C3";
            } else if (weburl.toLowerCase().equals("/calculators/predict-height-calculator")) {
                SectionPrefix = "C4";
            } else if (weburl.toLowerCase().equals("/calculators/mid-parental-target-height-calculator")) {
                Log.d("elsee", "midparental");
                SectionPrefix = "C5";
            } else if (weburl.toLowerCase().equals("/calculators/body-surface-area-bsa-calculator")) {
                SectionPrefix = "C6";
            } else if (weburl.toLowerCase().equals("/calculators/body-mass-index-bmi-calculator")) {
                SectionPrefix = "C7";
            } else if (weburl.toLowerCase().equals("/calculators/basel-metabolic-rate-bmr-calculator")) {
                SectionPrefix = "C8";
            } else if (weburl.toLowerCase().equals("/calculators/conversion-to-temperature-calculator")) {
                SectionPrefix = "C9";
            } else if (weburl.toLowerCase().equals("/calculators/conversion-to-pound-calculator")) {
                SectionPrefix = "C10";
            } else if (weburl.toLowerCase().equals("/calculators/conversion-to-inches-calculator")) {
                SectionPrefix = "C11";
            } else if (weburl.toLowerCase().equals("/calculators/serum-osmality-calculator")) {
                SectionPrefix = "C12";
            } else if (weburl.toLowerCase().equals("/calculators/bicarbonate-and-base-excess-calculator")) {
                SectionPrefix = "C13";
            } else if (weburl.toLowerCase().equals("/calculators/fractional-excretion-sodium-calculator")) {
                SectionPrefix = "C14";
            } else if (weburl.toLowerCase().equals("/calculators/creatinine-clearance-calculator")) {
                SectionPrefix = "C15";
            } else if (weburl.toLowerCase().equals("/calculators/creatinine-clearance-schwartz-formula-calculator")) {
                SectionPrefix = "C16";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-gfr-calculator")) {
                SectionPrefix = "C17";
            } else if (weburl.toLowerCase().equals("/calculators/anion-gap-calculator")) {
                SectionPrefix = "C18";
            } else if (weburl.toLowerCase().equals("/calculators/apgar-calculator")) {
                SectionPrefix = "C19";
            } else if (weburl.toLowerCase().equals("/calculators/ovulation-date-calculator")) {
                SectionPrefix = "C20";
            } else if (weburl.toLowerCase().equals("/calculators/pregnancy-due-date-calculator")) {
                SectionPrefix = "C21";
            } else if (weburl.toLowerCase().equals("/calculators/conception-date-calculator")) {
                SectionPrefix = "C22";
            } else if (weburl.toLowerCase().equals("/calculators/blood-pressure-calculator")) {
                SectionPrefix = "C23";
            } else if (weburl.toLowerCase().equals("/calculators/find-your-blood-group-calculator")) {
                SectionPrefix = "C24";
            } else if (weburl.toLowerCase().equals("/calculators/alveolar-arterial-gradient-a-a-gradient-calculator")) {
                SectionPrefix = "C25";
            } else if (weburl.toLowerCase().equals("/calculators/endotracheal-tube-size-calculator")) {
                SectionPrefix = "C26";
            } else if (weburl.toLowerCase().equals("/calculators/normal-respiratory-rate-calculator")) {
                SectionPrefix = "C27";
            } else if (weburl.toLowerCase().equals("/calculators/preadictes-mean-peak-respiratory-flow-rates-calculator")) {
                SectionPrefix = "C28";
            } else if (weburl.toLowerCase().equals("/calculators/corrected-qtc-calculator")) {
                SectionPrefix = "C29";
            } else if (weburl.toLowerCase().equals("/calculators/sodium-deficit-in-hyponatremia-calculator")) {
                SectionPrefix = "C30";
            } else if (weburl.toLowerCase().equals("/calculators/burns-fluid-requirement-calculator")) {
                SectionPrefix = "C31";
            } else if (weburl.toLowerCase().equals("/calculators/emergency-drug-formula-calculator")) {
                SectionPrefix = "C32";
            } else if (weburl.toLowerCase().equals("/calculators/flow-rates-calculator")) {
                SectionPrefix = "C33";
            } else if (weburl.toLowerCase().equals("/calculators/wbc-count-calculator")) {
                SectionPrefix = "C34";
            } else if (weburl.toLowerCase().equals("/calculators/coagulation-profile-calculator")) {
                SectionPrefix = "C35";
            } else if (weburl.toLowerCase().equals("/calculators/blood-indices-calculator")) {
                SectionPrefix = "C36";
            } else if (weburl.toLowerCase().equals("/calculators/immunoglobulin-igg-subclass-levels-calculator")) {
                SectionPrefix = "C37";
            } else if (weburl.toLowerCase().equals("/calculators/immunoglobulin-reference-values-calculator")) {
                SectionPrefix = "C38";
            } else if (weburl.toLowerCase().equals("/calculators/serum-complement-reference-values-calculator")) {
                SectionPrefix = "C39";
            } else if (weburl.toLowerCase().equals("/calculators/lymphocyte-reference-values-calculator")) {
                SectionPrefix = "C40";
            } else if (weburl.toLowerCase().equals("/calculators/corrected-csf-wbc-rbc-count-calculator")) {
                SectionPrefix = "C41";
            } else if (weburl.toLowerCase().equals("/calculators/corrected-reticulocyte-count-calculator")) {
                SectionPrefix = "C42";
            } else if (weburl.toLowerCase().equals("/calculators/thyroid-function-tests-calculator")) {
                SectionPrefix = "C43";
            } else if (weburl.toLowerCase().equals("/calculators/antibodies-and-associated-diseases-calculator")) {
                SectionPrefix = "C44";
            } else if (weburl.toLowerCase().equals("/calculators/umbilical-arterial-line-catheter-placement-calculator")) {
                SectionPrefix = "C45";
            } else if (weburl.toLowerCase().equals("/calculators/peld-calculator")) {
                // C46 does not appear anywhere in this chain; peld takes C47.
                SectionPrefix = "C47";
            } else if (weburl.toLowerCase().equals("/calculators/urine-anion-gap-calculator")) {
                SectionPrefix = "C48";
            } else if (weburl.toLowerCase().equals("/calculators/drugs-interaction-calculator")) {
                SectionPrefix = "C49";
            } else if (weburl.toLowerCase().equals("/calculators/serum-ascites-album-in-gradient-saag-calculator")) {
                SectionPrefix = "C50";
            } else if (weburl.toLowerCase().equals("/calculators/child-pugh-score-calculator")) {
                SectionPrefix = "C51";
            } else if (weburl.toLowerCase().equals("/calculators/ast-to-platelet-ratio-index-apri-calculator")) {
                SectionPrefix = "C52";
            } else if (weburl.toLowerCase().equals("/calculators/mean-vascular-blood-pressure-mvbp-calculator")) {
                SectionPrefix = "C53";
            } else if (weburl.toLowerCase().equals("/calculators/apnea-hypopnea-index-calculator")) {
                SectionPrefix = "C54";
            } else if (weburl.toLowerCase().equals("/calculators/respiratory-disturbance-index-rdi-calculator")) {
                SectionPrefix = "C55";
            } else if (weburl.toLowerCase().equals("/calculators/oxygen-saturation-index-calculator")) {
                SectionPrefix = "C56";
            } else if (weburl.toLowerCase().equals("/calculators/henderson-hasselbach-equation-calculator")) {
                SectionPrefix = "C57";
            } else if (weburl.toLowerCase().equals("/calculators/intravenous-fluid-calculator")) {
                SectionPrefix = "C58";
            } else if (weburl.toLowerCase().equals("/calculators/glasgow-coma-scale-gcs-calculator")) {
                SectionPrefix = "C59";
            } else if (weburl.toLowerCase().equals("/calculators/paediatric-crohns-disease-activity-index-calculator")) {
                SectionPrefix = "C60";
            } else if (weburl.toLowerCase().equals("/calculators/therapeutic-drug-levels-calculator")) {
                SectionPrefix = "C61";
            } else if (weburl.toLowerCase().equals("/calculators/drugs-to-avoid-in-g6pd-deficiency-calculator")) {
                SectionPrefix = "C62";
            } else if (weburl.toLowerCase().equals("/calculators/human-milk-composition-in-various-post-partum-period-calculator")) {
                SectionPrefix = "C63";
            } else if (weburl.toLowerCase().equals("/calculators/nutritional-values-of-various-fruits-calculator")) {
                SectionPrefix = "C64";
            } else if (weburl.toLowerCase().equals("/calculators/biological-values-of-various-food-items-calculator")) {
                SectionPrefix = "C65";
            } else if (weburl.toLowerCase().equals("/calculators/protein-requirements-in-various-age-groups-calculator")) {
                SectionPrefix = "C66";
            } else if (weburl.toLowerCase().equals("/calculators/recommended-daily-allowance-of-various-vitamins-and-minerals-calculator")) {
                SectionPrefix = "C67";
            } else if (weburl.toLowerCase().equals("/calculators/natural-porcine-surfactant-calculator")) {
                SectionPrefix = "C68";
            } else if (weburl.toLowerCase().equals("/calculators/arterial-blood-gas-abg-calculator")) {
                // This gir path is separate from /calculators/glucose-infusion-rate further down,
                // which maps to C87.
                SectionPrefix = "C69";
            } else if (weburl.toLowerCase().equals("/calculators/glucose-infusion-rate-gir-calculator")) {
                SectionPrefix = "C70";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-early-warning-score-pews-calculator")) {
                SectionPrefix = "C71";
            } else if (weburl.toLowerCase().equals("/calculators/new-ballard-score-calculator")) {
                SectionPrefix = "C72";
            } else if (weburl.toLowerCase().equals("/calculators/flacc-pain-scale-calculator")) {
                SectionPrefix = "C73";
            } else if (weburl.toLowerCase().equals("/calculators/clinical-chemistry-calculator")) {
                SectionPrefix = "C74";
            } else if (weburl.toLowerCase().equals("/calculators/lymphocytes-subset-counts-calculator")) {
                SectionPrefix = "C75";
            } else if (weburl.toLowerCase().equals("/calculators/dietary-reference-intakes-calculator")) {
                SectionPrefix = "C76";
            } else if (weburl.toLowerCase().equals("/calculators/hyperbilirubinemia-risk-nomogram-calculator")) {
                SectionPrefix = "C77";
            } else if (weburl.toLowerCase().equals("/calculators/cerebrospinal-fluid-score-csf-calculator")) {
                SectionPrefix = "C78";
            } else if (weburl.toLowerCase().equals("/calculators/acetaminophen-toxicity-nomogram-calculator")) {
                SectionPrefix = "C79";
            } else if (weburl.toLowerCase().equals("/calculators/phototherapy-nomogram-calculator")) {
                SectionPrefix = "C80";
            } else if (weburl.toLowerCase().equals("/calculators/antimicrobial-dosages-calculator")) {
                SectionPrefix = "C81";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-lactate-dehydrogenase")) {
                SectionPrefix = "C82";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-alp")) {
                SectionPrefix = "C83";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-albumin")) {
                SectionPrefix = "C84";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-alpha-fetoprotein")) {
                SectionPrefix = "C85";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-ulcerative-colitis-activity-index")) {
                SectionPrefix = "C86";
            } else if (weburl.toLowerCase().equals("/calculators/glucose-infusion-rate")) {
                // This path shares its subject with the glucose-infusion-rate-gir-calculator path
                // (C70) but is a separate exact match with its own code.
                SectionPrefix = "C87";
            } else if (weburl.toLowerCase().equals("/calculators/usg-measurements-of-the-normal-spleen-length")) {
                SectionPrefix = "C88";
            } else if (weburl.toLowerCase().equals("/calculators/estimated-mean-liver-span")) {
                SectionPrefix = "C89";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-primary-and-total-bile-acids")) {
                SectionPrefix = "C90";
            } else if (weburl.toLowerCase().equals("/calculators/normal-values-of-alt-ast-and-ggt")) {
                SectionPrefix = "C91";
            } else if (weburl.toLowerCase().equals("/calculators/alvarado-score-for-acute-appendicitis-calculator")) {
                SectionPrefix = "C92";
            } else if (weburl.toLowerCase().equals("/calculators/appendicitis-inflammatory-response-score-calculator")) {
                SectionPrefix = "C93";
            } else if (weburl.toLowerCase().equals("/calculators/bacterial-meningitis-score-for-children-calculator")) {
                SectionPrefix = "C94";
            } else if (weburl.toLowerCase().equals("/calculators/asthma-predictive-index-calculator")) {
                SectionPrefix = "C95";
            } else if (weburl.toLowerCase().equals("/calculators/bishop-score-vaginal-delivery-induction-labor-calculator")) {
                SectionPrefix = "C96";
            } else if (weburl.toLowerCase().equals("/calculators/brief-resolved-unexplained-events-criteria-for-infants-calculator")) {
                SectionPrefix = "C97";
            } else if (weburl.toLowerCase().equals("/calculators/catch-canadian-assessment-of-tomography-for-childhood-head-injury-rule-calculator")) {
                SectionPrefix = "C98";
            } else if (weburl.toLowerCase().equals("/calculators/centor-score-modified-mcisaac-strep-pharyngitis-calculator")) {
                SectionPrefix = "C99";
            } else if (weburl.toLowerCase().equals("/calculators/childrens-hospital-eastern-ontario-pain-scale-cheops-post-op-pediatric-pain-calculator")) {
                SectionPrefix = "C100";
            } else if (weburl.toLowerCase().equals("/calculators/dutch-criteria-familial-hypercholesterolemia-fh-calculator")) {
                SectionPrefix = "C101";
            } else if (weburl.toLowerCase().equals("/calculators/estimated-average-glucose-eag-hba1c-calculator")) {
                SectionPrefix = "C102";
            } else if (weburl.toLowerCase().equals("/calculators/feverpain-score-strep-pharyngitis-calculator")) {
                SectionPrefix = "C103";
            } else if (weburl.toLowerCase().equals("/calculators/ideal-body-weight-calculator")) {
                SectionPrefix = "C104";
            } else if (weburl.toLowerCase().equals("/calculators/kawasaki-disease-diagnostic-criteria-calculator")) {
                SectionPrefix = "C105";
            } else if (weburl.toLowerCase().equals("/calculators/kocher-criteria-septic-arthritis-calculator")) {
                SectionPrefix = "C106";
            } else if (weburl.toLowerCase().equals("/calculators/lansky-play-performance-scale-pediatric-functional-status-calculator")) {
                SectionPrefix = "C107";
            } else if (weburl.toLowerCase().equals("/calculators/maintenance-fluids-calculations-calculator")) {
                SectionPrefix = "C108";
            } else if (weburl.toLowerCase().equals("/calculators/modified-asthma-predictive-index-mapi-calculator")) {
                SectionPrefix = "C109";
            } else if (weburl.toLowerCase().equals("/calculators/palchak-uc-davis-rule-pediatric-head-trauma-calculator")) {
                SectionPrefix = "C110";
            } else if (weburl.toLowerCase().equals("/calculators/pecarn-pediatric-head-injury-trauma-algorithm-calculator")) {
                SectionPrefix = "C111";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-appendicitis-score-pas-calculator")) {
                SectionPrefix = "C112";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-asthma-score-pas-calculator")) {
                SectionPrefix = "C113";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-asthma-severity-score-pass-asthma-exacerbation-severity-calculator")) {
                SectionPrefix = "C114";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-nexus-ii-head-ct-decision-instrument-blunt-trauma-calculator")) {
                SectionPrefix = "C115";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-respiratory-assessment-measure-pram-asthma-exacerbation-severity-calculator")) {
                SectionPrefix = "C116";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-sirs-sepsis-septic-shock-criteria-calculator")) {
                SectionPrefix = "C117";
            } else if (weburl.toLowerCase().equals("/calculators/prevention-incidence-asthma-mite-allergy-piama-risk-score-calculator")) {
                SectionPrefix = "C118";
            } else if (weburl.toLowerCase().equals("/calculators/risk-score-asthma-exacerbation-rse-calculator")) {
                SectionPrefix = "C119";
            } else if (weburl.toLowerCase().equals("/calculators/rochester-criteria-febrile-infants-calculator")) {
                SectionPrefix = "C120";
            } else if (weburl.toLowerCase().equals("/calculators/rule-7s-lyme-meningitis-calculator")) {
                SectionPrefix = "C121";
            } else if (weburl.toLowerCase().equals("/calculators/sodium-correction-hyperglycemia-calculator")) {
                SectionPrefix = "C122";
            } else if (weburl.toLowerCase().equals("/calculators/urine-output-fluid-balance-calculator")) {
                SectionPrefix = "C123";
            } else if (weburl.toLowerCase().equals("/calculators/vbac-risk-score-successful-vaginal-delivery-flamm-model-calculator")) {
                SectionPrefix = "C124";
            } else if (weburl.toLowerCase().equals("/calculators/westley-croup-score-calculator")) {
                SectionPrefix = "C125";
            } else if (weburl.toLowerCase().equals("/calculators/us-medped-diagnostic-criteria-familial-hypercholesterolemia-fh-calculator")) {
                SectionPrefix = "C126";
            } else if (weburl.toLowerCase().equals("/calculators/steroid-conversion-calculator")) {
                SectionPrefix = "C127";
            } else if (weburl.toLowerCase().equals("/calculators/step-step-approach-febrile-infants-calculator")) {
                SectionPrefix = "C128";
            } else if (weburl.toLowerCase().equals("/calculators/behavioral-observational-pain-scale-bops-post-op-pediatric-pain-calculator")) {
                SectionPrefix = "C129";
            } else if (weburl.toLowerCase().equals("/calculators/calcium-correction-hypoalbuminemia-calculator")) {
                SectionPrefix = "C130";
            } else if (weburl.toLowerCase().equals("/calculators/acetaminophen-overdose-nac-dosing-calculator")) {
                SectionPrefix = "C131";
            } else if (weburl.toLowerCase().equals("/calculators/irritable-bowel-syndrome-criteria-calculator")) {
                SectionPrefix = "C132";
            } else if (weburl.toLowerCase().equals("/calculators/jones-criteria-diagnosis-rheumatic-calculator")) {
                SectionPrefix = "C133";
            } else if (weburl.toLowerCase().equals("/calculators/hemoglobin-a1c-est-plasma-glucose-calculator")) {
                SectionPrefix = "C134";
            } else if (weburl.toLowerCase().equals("/calculators/hemoglobin-a1c-mean-plasma-glucose-calculator")) {
                SectionPrefix = "C135";
            } else if (weburl.toLowerCase().equals("/calculators/csf-protein-concentration-correction-calculator")) {
                SectionPrefix = "C136";
            } else if (weburl.toLowerCase().equals("/calculators/behcet-syndrome-intl-study-calculator")) {
                SectionPrefix = "C137";
            } else if (weburl.toLowerCase().equals("/calculators/absolute-eosinophil-count-calculator")) {
                SectionPrefix = "C138";
            } else if (weburl.toLowerCase().equals("/calculators/absolute-neutrophil-count-calculator")) {
                SectionPrefix = "C139";
            } else if (weburl.toLowerCase().equals("/calculators/endocarditis-diagnostic-criteria-duke-calculator")) {
                SectionPrefix = "C140";
            } else if (weburl.toLowerCase().equals("/calculators/fractional-excretion-of-magnesium-si-units-calculator")) {
                SectionPrefix = "C141";
            } else if (weburl.toLowerCase().equals("/calculators/fractional-excretion-of-magnesium-calculator")) {
                SectionPrefix = "C142";
            } else if (weburl.toLowerCase().equals("/calculators/wilsons-disease-scoring-system-calculator")) {
                // Distinct from the nested /calculators/hepatology/wilsons-disease-scoring-system
                // path, which maps to C233.
                SectionPrefix = "C143";
            } else if (weburl.toLowerCase().equals("/calculators/kings-college-criteria-acetaminophen-toxicity-calculator")) {
                SectionPrefix = "C144";
            } else if (weburl.toLowerCase().equals("/calculators/kings-college-criteria-for-non-paracetamol-related-acute-liver-failure-calculator")) {
                SectionPrefix = "C145";
            } else if (weburl.toLowerCase().equals("/calculators/iron-replacement-parenteral-dosing-for-iron-deficiency-calculator")) {
                SectionPrefix = "C146";
            } else if (weburl.toLowerCase().equals("/calculators/bristol-stool-form-scale-calculator")) {
                SectionPrefix = "C147";
            } else if (weburl.toLowerCase().equals("/calculators/fibrosis-4-fib-4-index-liver-fibrosis-calculator")) {
                SectionPrefix = "C148";
            } else if (weburl.toLowerCase().equals("/calculators/free-water-deficit-hypernatremia-calculator")) {
                SectionPrefix = "C149";
            } else if (weburl.toLowerCase().equals("/calculators/nafld-non-alcoholic-fatty-liver-disease-activity-score-calculator")) {
                SectionPrefix = "C150";
            } else if (weburl.toLowerCase().equals("/calculators/neonatal-partial-exchange-polycythemia-calculator")) {
                SectionPrefix = "C151";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-constipation-calculator")) {
                SectionPrefix = "C152";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-cyclic-vomiting-syndrome-calculator")) {
                SectionPrefix = "C153";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-functional-nausea-and-functional-vomiting-calculator")) {
                SectionPrefix = "C154";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-rumination-syndrome-calculator")) {
                SectionPrefix = "C155";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-aerophagia-syndrome-calculator")) {
                SectionPrefix = "C156";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-functional-dyspepsia-calculator")) {
                SectionPrefix = "C157";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-irritable-bowel-syndrome-calculator")) {
                SectionPrefix = "C158";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-abdominal-migraine-calculator")) {
                SectionPrefix = "C159";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-abdominal-pain-nos-calculator")) {
                SectionPrefix = "C160";
            } else if (weburl.toLowerCase().equals("/calculators/rome-iv-diagnostic-criteria-nonretentive-fecal-incontinence-calculator")) {
                SectionPrefix = "C161";
            } else if (weburl.toLowerCase().equals("/calculators/rockall-score-upper-gi-bleeding-pre-endoscopy-calculator")) {
                SectionPrefix = "C162";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-social-communication-disorder")) {
                SectionPrefix = "C163";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-disruptive-mood-dysregulation-disorder")) {
                SectionPrefix = "C164";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-attention-deficit-hyperactivity-disorder")) {
                SectionPrefix = "C165";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-post-traumatic-stress-disorder")) {
                SectionPrefix = "C166";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-major-depressive-episode-disorder")) {
                SectionPrefix = "C167";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-dysthymic-disorder-persistent-depressive-disorder")) {
                SectionPrefix = "C168";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-manic-episode-criteria")) {
                SectionPrefix = "C169";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-bipolar-i-disorder")) {
                SectionPrefix = "C170";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-generalized-anxiety-disorder")) {
                SectionPrefix = "C171";
            } else if (weburl.toLowerCase().equals("/calculators/panic-disorder-and-agoraphobia-criteria-changes-from-dsm-iv-to-dsm-5")) {
                SectionPrefix = "C172";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-separation-anxiety-disorder")) {
                SectionPrefix = "C173";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-social-phobia-social-anxiety-disorder")) {
                SectionPrefix = "C174";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-conduct-disorder")) {
                SectionPrefix = "C175";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-oppositional-defiant-disorder")) {
                SectionPrefix = "C176";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-anorexia-nervosa-disorder")) {
                SectionPrefix = "C177";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-bulimia-nervosa-disorder")) {
                SectionPrefix = "C178";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-binge-eating-disorder")) {
                SectionPrefix = "C179";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-avoidant-restrictive-food-intake-disorder")) {
                SectionPrefix = "C180";
            } else if (weburl.toLowerCase().equals("/calculators/dsm-5-body-dysmorphic-disorder")) {
                SectionPrefix = "C181";
            } else if (weburl.toLowerCase().equals("/calculators/systemic-lupus-erythematosus-disease-activity-index-sledai")) {
                SectionPrefix = "C182";
            } else if (weburl.toLowerCase().equals("/calculators/eosinophilic-granulomatosis-with-polyangiitis-churg-strauss-syndrome")) {
                SectionPrefix = "C183";
            } else if (weburl.toLowerCase().equals("/calculators/fibromyalgia-diagnostic-calculator")) {
                SectionPrefix = "C184";
            } else if (weburl.toLowerCase().equals("/calculators/gout-classification-calculator")) {
                SectionPrefix = "C185";
            } else if (weburl.toLowerCase().equals("/calculators/henoch-schnolein-purpura-hsp")) {
                SectionPrefix = "C186";
            } else if (weburl.toLowerCase().equals("/calculators/absolute-lymphocyte-count")) {
                SectionPrefix = "C187";
            } else if (weburl.toLowerCase().equals("/calculators/absolute-reticulocyte-count")) {
                // C199 is given here, between C187 and C188. C200 is assigned further down for
                // resting energy expenditure.
                SectionPrefix = "C199";
            } else if (weburl.toLowerCase().equals("/calculators/renal-factor")) {
                SectionPrefix = "C188";
            } else if (weburl.toLowerCase().equals("/calculators/body-surface-area-du-bois-method")) {
                SectionPrefix = "C189";
            } else if (weburl.toLowerCase().equals("/calculators/body-surface-area-mosteller-square-root-method")) {
                // The Mosteller path takes C191 and the Gehan and George path below takes C190,
                // the reverse of their order in this chain.
                SectionPrefix = "C191";
            } else if (weburl.toLowerCase().equals("/calculators/body-surface-area-gehan-and-george-method")) {
                SectionPrefix = "C190";
            } else if (weburl.toLowerCase().equals("/calculators/creatinine-clearance-measured")) {
                SectionPrefix = "C192";
            } else if (weburl.toLowerCase().equals("/calculators/creatinine-clearance-estimate-by-cockcroft-gault-equation")) {
                SectionPrefix = "C193";
            } else if (weburl.toLowerCase().equals("/calculators/si-units-creatinine-clearance-estimate-by-cockcroft-gault-equation")) {
                SectionPrefix = "C194";
            } else if (weburl.toLowerCase().equals("/calculators/glomerular-filtration-rate-estimate-by-schwartz-formula")) {
                SectionPrefix = "C195";
            } else if (weburl.toLowerCase().equals("/calculators/glomerular-filtration-rate-estimate-by-updated-schwartz-formula")) {
                SectionPrefix = "C196";
            } else if (weburl.toLowerCase().equals("/calculators/meld-score")) {
                SectionPrefix = "C197";
            } else if (weburl.toLowerCase().equals("/calculators/childhood-hodgkin-international-prognostic-score-chips")) {
                SectionPrefix = "C198";
            } else if (weburl.toLowerCase().equals("/calculators/resting-energy-expenditure-ree")) {
                SectionPrefix = "C200";
            } else if (weburl.toLowerCase().equals("/calculators/proposed-scoring-criteria-for-the-diagnosis-of-juvenile-autoimmune-liver-disease")) {
                SectionPrefix = "C201";
            } else if (weburl.toLowerCase().equals("/calculators/rockall-score-upper-gi-bleeding-complete")) {
                SectionPrefix = "C202";
            } else if (weburl.toLowerCase().equals("/calculators/glasgow-blatchford-bleeding-score-gbs")) {
                SectionPrefix = "C203";
            } else if (weburl.toLowerCase().equals("/calculators/intrinsic-drug-resistance")) {
                SectionPrefix = "C204";
            } else if (weburl.toLowerCase().equals("/calculators/mentzer-index-for-thalassemia")) {
                SectionPrefix = "C205";
            } else if (weburl.toLowerCase().equals("/calculators/cryoprecipitate-dosing-fibrinogen-replacement")) {
                SectionPrefix = "C206";
            } else if (weburl.toLowerCase().equals("/calculators/maternal-fetal-hemorrhage-rhd-immune-globulin-dosage")) {
                SectionPrefix = "C207";
            } else if (weburl.toLowerCase().equals("/calculators/mean-arterial-pressure-map")) {
                SectionPrefix = "C208";
            } else if (weburl.toLowerCase().equals("/calculators/cerebral-perfusion-pressure")) {
                SectionPrefix = "C209";
            } else if (weburl.toLowerCase().equals("/calculators/granulomatosis-with-polyangiitis-wegeners-granulomatosis")) {
                SectionPrefix = "C210";
            } else if (weburl.toLowerCase().equals("/calculators/polyarteritis-nodosa")) {
                SectionPrefix = "C211";
            } else if (weburl.toLowerCase().equals("/calculator/antivenom-dosing-algorithm")) {
                SectionPrefix = "C212";
            } else if (weburl.toLowerCase().equals("/calculator/sjogrens-syndrome")) {
                SectionPrefix = "C213";
            } else if (weburl.toLowerCase().equals("/calculator/diseases-scleroderma")) {
                SectionPrefix = "C214";
            } else if (weburl.toLowerCase().equals("/calculator/diseases-giant-cell-arteritis")) {
                SectionPrefix = "C215";
            } else if (weburl.toLowerCase().equals("/calculator/diseases-ankylosing-spondylitis")) {
                SectionPrefix = "C216";
            } else if (weburl.toLowerCase().equals("/calculator/cardiac-output-ficks-formula")) {
                SectionPrefix = "C217";
            } else if (weburl.toLowerCase().equals("/calculator/donor-lymphocyte-infusion-dli-volume")) {
                SectionPrefix = "C218";
            } else if (weburl.toLowerCase().equals("/calculator/blood-volume-calculation")) {
                SectionPrefix = "C219";
            } else if (weburl.toLowerCase().equals("/calculator/sickle-cell-rbc-exchange-volume")) {
                SectionPrefix = "C220";
            } else if (weburl.toLowerCase().equals("/calculator/total-body-water")) {
                SectionPrefix = "C221";
            } else if (weburl.toLowerCase().equals("/calculator/estimated-blood-volume")) {
                SectionPrefix = "C222";
            } else if (weburl.toLowerCase().equals("/calculator/reflux-symptom-index")) {
                SectionPrefix = "C223";
            } else if (weburl.toLowerCase().equals("/calculator/reflux-finding-score")) {
                SectionPrefix = "C224";
            } else if (weburl.toLowerCase().equals("/calculator/stool-osmolar-osmotic-gap")) {
                SectionPrefix = "C225";
            } else if (weburl.toLowerCase().equals("/calculator/calcium-equivalents")) {
                SectionPrefix = "C226";
            } else if (weburl.toLowerCase().equals("/calculator/si-conversion")) {
                SectionPrefix = "C227";
            } else if (weburl.toLowerCase().equals("/calculator/fev1-predicted-values")) {
                SectionPrefix = "C228";
            } else if (weburl.toLowerCase().equals("/calculator/food-interaction")) {
                SectionPrefix = "C229";
            } else if (weburl.toLowerCase().equals("/calculators/basdai")) {
                SectionPrefix = "C230";
            } else if (weburl.toLowerCase().equals("/calculators/bas-g")) {
                SectionPrefix = "C231";
            } else if (weburl.toLowerCase().equals("/calculators/crop-index")) {
                SectionPrefix = "C232";
            } else if (weburl.toLowerCase().equals("/calculators/hepatology/wilsons-disease-scoring-system")) {
                // The only calculator path in this chain with an extra directory level, so it must
                // be matched exactly with "hepatology/" included.
                SectionPrefix = "C233";
            } else if (weburl.toLowerCase().equals("/calculators/sickle-cell-disease")) {
                SectionPrefix = "C234";
            } else if (weburl.toLowerCase().equals("/calculators/simplified-autoimmune-hepatitis-aih-score")) {
                SectionPrefix = "C235";
            } else if (weburl.toLowerCase().equals("/calculators/apache-ii-score")) {
                SectionPrefix = "C236";
            } else if (weburl.toLowerCase().equals("/calculators/ishak-scoring-on-liver-histopathology")) {
                SectionPrefix = "C237";
            } else if (weburl.toLowerCase().equals("/calculators/nafld-fibrosis-score")) {
                SectionPrefix = "C238";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-nafld-histology-score")) {
                SectionPrefix = "C239";
            } else if (weburl.toLowerCase().equals("/calculators/acute-lymphoblastic-leukaemia")) {
                SectionPrefix = "C240";
            } else if (weburl.toLowerCase().equals("/calculators/acute-myeloid-leukaemia")) {
                SectionPrefix = "C241";
            } else if (weburl.toLowerCase().equals("/calculators/hodgkin-lymphoma")) {
                SectionPrefix = "C242";
            } else if (weburl.toLowerCase().equals("/calculators/non-hodgkin-lymphoma")) {
                SectionPrefix = "C243";
            } else if (weburl.toLowerCase().equals("/calculators/neuroblastoma")) {
                SectionPrefix = "C244";
            }else if (weburl.toLowerCase().equals("/calculators/wilms-tumour-have-not-received-chemotherapy-prior-to-surgery")) {
                SectionPrefix = "C245";
            } else if (weburl.toLowerCase().equals("/calculators/rhabdomyosarcoma")) {
                SectionPrefix = "C246";
            } else if (weburl.toLowerCase().equals("/calculators/non-rhabdomyosarcoma-soft-tissue-sarcoma")) {
                SectionPrefix = "C247";
            } else if (weburl.toLowerCase().equals("/calculators/osteosarcoma")) {
                SectionPrefix = "C248";
            } else if (weburl.toLowerCase().equals("/calculators/ewing-sarcoma")) {
                SectionPrefix = "C249";
            } else if (weburl.toLowerCase().equals("/calculators/retinoblastoma")) {
                SectionPrefix = "C250";
            } else if (weburl.toLowerCase().equals("/calculators/hepatoblastoma")) {
                SectionPrefix = "C251";
            } else if (weburl.toLowerCase().equals("/calculators/testicular-cancer")) {
                SectionPrefix = "C252";
            } else if (weburl.toLowerCase().equals("/calculators/ovarian-cancer")) {
                SectionPrefix = "C253";
            } else if (weburl.toLowerCase().equals("/calculators/medulloblastoma")) {
                SectionPrefix = "C254";
            } else if (weburl.toLowerCase().equals("/calculators/ependymoma")) {
                SectionPrefix = "C255";
            } else if (weburl.toLowerCase().equals("/calculators/interpretation-algorithm-for-spirometry")) {
                SectionPrefix = "C256";
            } else if (weburl.toLowerCase().equals("/calculators/predicting-pefr-fvc-fef50-fef75")) {
                SectionPrefix = "C257";
            } else if (weburl.toLowerCase().equals("/calculators/pretext-v")) {
                SectionPrefix = "C258";
            } else if (weburl.toLowerCase().equals("/calculators/pretext-p")) {
                SectionPrefix = "C259";
            } else if (weburl.toLowerCase().equals("/calculators/pretext-annotation-factors")) {
                SectionPrefix = "C260";
            } else if (weburl.toLowerCase().equals("/calculators/easl-hepb-guidelines")) {
                SectionPrefix = "C261";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-bone-disease")) {
                SectionPrefix = "C262";
            } else if (weburl.toLowerCase().equals("/calculators/eular-criteria-for-sle")) {
                SectionPrefix = "C263";
            } else if (weburl.toLowerCase().equals("/calculators/pretext-for-hepatoblastoma")) {
                SectionPrefix = "C264";
            } else if (weburl.toLowerCase().equals("/calculators/hcc-risk-calc")) {
                SectionPrefix = "C265";
            } else if (weburl.toLowerCase().equals("/calculators/igerq-score")) {
                SectionPrefix = "C266";
            } else if (weburl.toLowerCase().equals("/calculators/endotracheal-tube-depth-and-tidal-volume")) {
                SectionPrefix = "C267";
            } else if (weburl.toLowerCase().equals("/calculators/vein-catheter-placement-calculator")) {
                SectionPrefix = "C268";
            } else if (weburl.toLowerCase().equals("/calculators/pediatric-intensive-care-unit")) {
                SectionPrefix = "C269";
            } else if (weburl.toLowerCase().equals("/calculators/suspicious-index-in-lyme-carditis-score-calculator")) {
                SectionPrefix = "C270";
            } else if (weburl.toLowerCase().equals("/calculators/efficiency-ratio-calculator")) {
                SectionPrefix = "C271";
            } else if (weburl.toLowerCase().equals("/calculators/recognition-pattern-of-mucopolysaccharidoses-calculator")) {
                SectionPrefix = "C272";
            } else if (weburl.toLowerCase().equals("/calculators/rejection-activity-index-calculator")) {
                SectionPrefix = "C273";
            } else if (weburl.toLowerCase().equals("/calculators/glycogen-storage-disease-calculator")) {
                SectionPrefix = "C274";
            } else if (weburl.toLowerCase().equals("/calculators/scoring-system-lrti-calculator")) {
                SectionPrefix = "C275";
            } else if (weburl.toLowerCase().equals("/calculators/rifle-criteria-for-acute-kidney-injury-calculator")) {
                SectionPrefix = "C276";
            } else if (weburl.toLowerCase().equals("/calculators/eckhardt-score-calculator")) {
                SectionPrefix = "C277";
            } else if (weburl.toLowerCase().equals("/calculators/modified-leipzig-score-calculator")) {
                SectionPrefix = "C278";
            } else if (weburl.toLowerCase().equals("/calculators/pancrea-calculator")) {
                SectionPrefix = "C279";
            } else if (weburl.toLowerCase().startsWith("/calculators/category")) {
                SectionPrefix = "MC";
            } else if (weburl.toLowerCase().equals("/calculators/a-to-z")) {
                SectionPrefix = "MC";
            }


            // Logs the chosen code; this is a debug output only.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            // Set even when no calculator path matched, in which case the copied SectionPrefix is
            // whatever the receiver held before.
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/drugs/")) {
            // url is lower-cased, stripped of the scheme and then stripped of the host literal.
            // The remaining path starts with "/", so str[0] is an empty string.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            // Example: "/drugs/ibuprofen/d7" splits to ["", drugs, ibuprofen, d7], length 4. A
            // trailing slash adds nothing, because split drops trailing empty strings.
            String str[] = url.split("/");
            // weburl comes from urlx rather than url, but both went through the same lower-casing
            // and scheme and host removal, so they hold the same path.
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            // Debug output of the path and its part count; neither affects the result.
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The category index and the A-to-Z list both give the list code "DP". activity_name
            // "drug" is what separates this list from the poisoning and equipment lists that use
            // the same code.
            if (weburl.toLowerCase().equals("/drugs/category")) {
                sendLink.activity_name = "drug";
                SectionPrefix = "DP";
            } else if (weburl.toLowerCase().equals("/drugs/drugs-a-to-z")) {
                sendLink.activity_name = "drug";
                SectionPrefix = "DP";
            } else if (weburl.toLowerCase().startsWith("/drugs/category/") && str.length == 5) {
                Log.d("Length", "5");
                String cat_pagename = str[3].toLowerCase();
                String cat_id = str[4].toUpperCase();
                SectionPrefix = "DCDD";
                sendLink.cat_id = cat_id;
                sendLink.cat_name = cat_pagename;
            } else if (weburl.toLowerCase().startsWith("/drugs/") && str.length == 4) {
                Log.d("Length", "4");
                String drug_pagename = str[2].toLowerCase();
                String drug_id = str[3].toUpperCase();
                SectionPrefix = "DDD";
                sendLink.drug_id = drug_id;
                sendLink.drug_name = drug_pagename;
            } else if (weburl.toLowerCase().startsWith("/drugs/") && str.length == 6) {
                Log.d("Length", "6");
                String cat_pagename = str[2].toLowerCase();
                String drug_pagename = str[3].toLowerCase();
                String cat_id = str[4].toLowerCase();
                String drug_id = str[5].toUpperCase();
                SectionPrefix = "DCDCD";
                sendLink.drug_id = drug_id;
                sendLink.drug_name = drug_pagename;
                sendLink.cat_id = cat_id;
                sendLink.cat_name = cat_pagename;

            }

            // A /drugs/ path of any other length sets no field here, so the copied SectionPrefix
            // is the receiver's earlier value.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            // IsSection is true for every path in this branch, whether or not a case matched.
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/poisoning-center/")) {
            // Same normalising and segment positions as the drug branch. The list pages give "DP"
            // with activity_name "poisoning", and the detail codes are PCDD, PDD and PCDCD.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // Category index and full list share the list code "DP"; activity_name "poisoning"
            // separates them from the drug lists.
            if (weburl.toLowerCase().equals("/poisoning-center/category")) {
                sendLink.activity_name = "poisoning";
                SectionPrefix = "DP";
            } else if (weburl.toLowerCase().equals("/poisoning-center/all-poisoning-drugs")) {
                sendLink.activity_name = "poisoning";
                SectionPrefix = "DP";
            } else if (weburl.toLowerCase().startsWith("/poisoning-center/category/") && str.length == 5) {
                Log.d("Length", "5");
                String cat_pagename = str[3].toLowerCase();
                String cat_id = str[4].toUpperCase();
                SectionPrefix = "PCDD";
                sendLink.cat_id = cat_id;
                sendLink.cat_name = cat_pagename;
            } else if (weburl.toLowerCase().startsWith("/poisoning-center/") && str.length == 4) {
                Log.d("Length", "4");
                String drug_pagename = str[2].toLowerCase();
                String drug_id = str[3].toUpperCase();
                SectionPrefix = "PDD";
                sendLink.drug_id = drug_id;
                sendLink.drug_name = drug_pagename;
            } else if (weburl.toLowerCase().startsWith("/poisoning-center/") && str.length == 6) {
                Log.d("Length", "6");
                String cat_pagename = str[2].toLowerCase();
                String drug_pagename = str[3].toLowerCase();
                String cat_id = str[4].toLowerCase();
                String drug_id = str[5].toUpperCase();
                SectionPrefix = "PCDCD";
                sendLink.drug_id = drug_id;
                sendLink.drug_name = drug_pagename;
                sendLink.cat_id = cat_id;
                sendLink.cat_name = cat_pagename;

            }

            // Log and copy work exactly as in the drug branch; an unmatched length keeps the
            // receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/medical-equipment")) {
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            // These locals start empty so the log line after the if-chain can print equipmentname
            // on every path.
            String catid = "";
            String artid = "";
            String catname = "";
            String equipmentname = "";
            String artname = "";

            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The equipment index gives list code "DP" with activity_name "medicalequipment".
            if (weburl.toLowerCase().equals("/medical-equipment")) {
                sendLink.activity_name = "medicalequipment";
                SectionPrefix = "DP";
            } else if (weburl.toLowerCase().startsWith("/medical-equipment/") && str.length == 4) {
                Log.d("Length", "4");
                equipmentname = str[2].toLowerCase();
                catid = str[3].toUpperCase();
                SectionPrefix = "MMI";
                sendLink.cat_id = catid;
                sendLink.title_name = equipmentname;
            } else if (weburl.toLowerCase().startsWith("/medical-equipment/") && str.length == 6) {
                Log.d("Length", "6");
                equipmentname = str[2].toLowerCase();
                catname = str[3].toLowerCase();
                artname = str[4].toLowerCase();
                artid = str[5].toUpperCase();
                SectionPrefix = "MIAI";
                sendLink.title_name = equipmentname;
                sendLink.art_id = artid;
                sendLink.cat_id = catname;
                sendLink.art_name = artname;
            }

            // Logs the code with the equipment segment, which is empty for the index page.
            Log.d("SectionPrefix", SectionPrefix + "::" + equipmentname);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/conference")) {
            // Same normalising as the other section branches: lower case, no scheme, no host, and
            // a leading empty part after the split.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // startsWith, so any path under /conference/upcoming gives "UP", including deeper
            // ones, and stores no fields.
            if (weburl.toLowerCase().startsWith("/conference/upcoming")) {
                SectionPrefix = "UP";
            } else if (weburl.toLowerCase().equals("/conference/abstract")) {
                Log.d("inside", "abstract");
                SectionPrefix = "UP1";
            } else if (weburl.toLowerCase().startsWith("/conference/abstract") && str.length == 4) {
                Log.d("Length", "4");
                String abstracts = str[2].toUpperCase();
                String abstractid = str[3].toUpperCase();
                SectionPrefix = "MMC";
                sendLink.abstract_id = abstractid;
                sendLink.abstracts = abstracts;
            } else if (weburl.toLowerCase().startsWith("/conference/abstract") && str.length == 6) {
                Log.d("Length", "6");
                String abstracts = str[2].toLowerCase();
                String abstractid = str[3].toLowerCase();
                String view = str[4].toLowerCase();
                String viewid = str[5].toUpperCase();
                SectionPrefix = "COA";
                sendLink.abstracts = abstracts;
                sendLink.abstract_id = abstractid;
                sendLink.view = view;
                sendLink.view_id = viewid;
            }

            // Any other conference path, such as one of five parts, falls through with the
            // receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/grand-round")) {
            // Same normalising as the other section branches, so str[1] is "grand-round".
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare page and /all both give "TF"; only the bare page sets teaching_type
            // "current".
            if (weburl.toLowerCase().equals("/grand-round")) {
                SectionPrefix = "TF";
                sendLink.teaching_type = "current";
            } else if (weburl.toLowerCase().equals("/grand-round/all")) {
                Log.d("inside", "abstract");
                SectionPrefix = "TF";
            } else if (weburl.toLowerCase().startsWith("/grand-round") && str.length == 5) {
                Log.d("Length", "5");
                String table_type = str[2].toUpperCase();
                String teaching_title = str[3].toUpperCase();
                String teaching_id = str[4].toUpperCase();
                SectionPrefix = "TTP";
                sendLink.table_type = table_type;
                sendLink.teaching_title = teaching_title;
                sendLink.teaching_id = teaching_id;
                sendLink.teaching_type = "current";
            }

            // Grand-round paths of other lengths set nothing and keep the receiver's code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/spot-diagnosis")) {
            // Same normalising; str[2] and str[3] are the two segments after /spot-diagnosis.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare page and /all both give "IG"; only the bare page sets spot_type "current".
            if (weburl.toLowerCase().equals("/spot-diagnosis")) {
                SectionPrefix = "IG";
                sendLink.spot_type = "current";
            } else if (weburl.toLowerCase().equals("/spot-diagnosis/all")) {
                Log.d("inside", "abstract");
                SectionPrefix = "IG";
            } else if (weburl.toLowerCase().startsWith("/spot-diagnosis") && str.length == 4) {
                Log.d("Length", "5");
                String spot_title = str[2].toUpperCase();
                String spot_id = str[3].toUpperCase();
                SectionPrefix = "SDP";
                sendLink.spot_title = spot_title;
                sendLink.spot_id = spot_id;
                sendLink.spot_type = "current";
            }

            // Paths of any other length under this section keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/pedi-poll")) {
            // Same normalising; poll segments start at str[2].
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare page and /all both give "PL"; only the bare page sets poll_type "current".
            if (weburl.toLowerCase().equals("/pedi-poll")) {
                SectionPrefix = "PL";
                sendLink.poll_type = "current";
            } else if (weburl.toLowerCase().equals("/pedi-poll/all")) {
                Log.d("inside", "abstract");
                SectionPrefix = "PL";
            } else if (weburl.toLowerCase().startsWith("/pedi-poll") && str.length == 4) {
                Log.d("Length", "5");
                String poll_title = str[2].toUpperCase();
                String poll_id = str[3].toUpperCase();
                SectionPrefix = "PPC";
                sendLink.poll_title = poll_title;
                sendLink.poll_id = poll_id;
                sendLink.poll_type = "current";

            } else if (weburl.toLowerCase().startsWith("/pedi-poll") && str.length == 5) {
                Log.d("Length", "5");
                String poll_title = str[2].toUpperCase();
                String poll_id = str[3].toUpperCase();
                String option_id = str[4].toUpperCase();
                SectionPrefix = "PPP";
                sendLink.poll_title = poll_title;
                sendLink.poll_id = poll_id;
                sendLink.option_id = option_id;
            }

            // Other lengths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/question-of-the-day")) {
            // Same normalising; question segments start at str[2].
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare page and /all both give "QD"; only the bare page sets question_type
            // "current".
            if (weburl.toLowerCase().equals("/question-of-the-day")) {
                SectionPrefix = "QD";
                sendLink.question_type = "current";
            } else if (weburl.toLowerCase().equals("/question-of-the-day/all")) {
                Log.d("inside", "abstract");
                SectionPrefix = "QD";
            } else if (weburl.toLowerCase().startsWith("/question-of-the-day") && str.length == 4) {
                Log.d("Length", "5");
                String question = str[2].toUpperCase();
                String question_id = str[3].toUpperCase();
                SectionPrefix = "QOTP";
                sendLink.question = question;
                sendLink.question_id = question_id;
                sendLink.question_type = "current";
            }

            // Other lengths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/diagnosis-dilemma")) {
            // Same normalising; detail segments start at str[2].
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare page and the submit page both give "DD" with diagnostic_type "current";
            // /all gives "DD" without it.
            if (weburl.toLowerCase().equals("/diagnosis-dilemma")) {
                SectionPrefix = "DD";
                sendLink.diagnostic_type = "current";
            } else if (weburl.toLowerCase().equals("/diagnosis-dilemma/submitdilemma")) {
                Log.d("inside", "abstract");
                SectionPrefix = "DD";
                sendLink.diagnostic_type = "current";
            } else if (weburl.toLowerCase().equals("/diagnosis-dilemma/all")) {
                Log.d("inside", "abstract");
                SectionPrefix = "DD";
            } else if (weburl.toLowerCase().startsWith("/diagnosis-dilemma") && str.length == 5) {
                Log.d("Length", "5");
                String table_type = str[2].toUpperCase();
                String diagnosis_title = str[3].toUpperCase();
                String diagnosis_id = str[4].toUpperCase();
                SectionPrefix = "DDP";
                sendLink.diagnostic_title = diagnosis_title;
                sendLink.diagnostic_id = diagnosis_id;
                sendLink.diagnostic_type = "current";
                sendLink.table_type = table_type;
            }

            // Other lengths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/ask-doctor")) {
            // Same normalising; str[2] is the segment after /ask-doctor.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The doctor and parent open-discussion lists get the separate codes "ADD" and "APD".
            if (weburl.toLowerCase().equals("/ask-doctor/doc-open-discuss-list")) {
                SectionPrefix = "ADD";
            } else if (weburl.toLowerCase().equals("/ask-doctor/par-open-discuss-list")) {
                Log.d("inside", "abstract");
                SectionPrefix = "APD";
            } else if (weburl.toLowerCase().startsWith("/ask-doctor/open-discussion") && str.length == 5) {
                Log.d("Length", "5");
                String od_type = str[3].toUpperCase();
                String od_discussion_id = str[4].toUpperCase();
                SectionPrefix = "OD";
                sendLink.od_type = od_type;
                sendLink.od_discussion_id = od_discussion_id;
            } else if (weburl.toLowerCase().equals("/ask-doctor/new-question")) {
                Log.d("inside", "abstract");
                SectionPrefix = "ANQ";
            }

            // Any other ask-doctor path keeps the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/blogs")) {
            // Same normalising; str[2] is the segment after /blogs.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // Only this exact latest-post path gives the blog list code "PB".
            if (weburl.toLowerCase().equals("/blogs/ped-blogs/latest-post")) {
                SectionPrefix = "PB";
            } else if (weburl.toLowerCase().startsWith("/blogs/view") && str.length == 5) {
                Log.d("Length", "5");
                String blog_title = str[3].toUpperCase();
                String blog_id = str[4].toUpperCase();
                SectionPrefix = "PBD";
                sendLink.blog_title = blog_title;
                sendLink.blog_id = blog_id;
            }

            // Other blog paths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/quiz")) {
            // Same normalising; no quiz segment is stored on the result.
            url = url.trim().toLowerCase();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The quiz home, the pending list and the completed list map to "MQ", "PMQ" and "CMQ".
            if (weburl.toLowerCase().equals("/quiz")) {
                SectionPrefix = "MQ";
            } else if (weburl.toLowerCase().equals("/quiz/pending-mcq-list")) {
                SectionPrefix = "PMQ";
            } else if (weburl.toLowerCase().equals("/quiz/complete-mcq-list")) {
                SectionPrefix = "CMQ";
            } else if (weburl.toLowerCase().startsWith("/quiz/start") && str.length == 5) {
                Log.d("Length", "5");
                SectionPrefix = "MQ";
            }

            // Other quiz paths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/videos")) {
            // url is not lower-cased in this branch, so stored names and ids keep their incoming
            // case. The scheme and host replacements are case-sensitive, so an upper-case scheme
            // or host stays in url. That changes the part count, and then no length test below
            // matches.
            url = url.trim();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // /videos and /videos/all set video_type "current"; /videos/playlist also gives "VP"
            // but without it.
            if (weburl.toLowerCase().equals("/videos")) {
                SectionPrefix = "VP";
                sendLink.video_type = "current";
            } else if (weburl.toLowerCase().equals("/videos/all")) {
                SectionPrefix = "VP";
                sendLink.video_type = "current";
            } else if (weburl.toLowerCase().equals("/videos/playlist")) {
                SectionPrefix = "VP";
            } else if (weburl.toLowerCase().startsWith("/videos-list") && str.length == 4) {
                Log.d("Length", "4");
                SectionPrefix = "PVL";
                String pl_name = str[2];
                String pl_id = str[3];
                sendLink.playlist_name = pl_name;
                sendLink.playlist_id = pl_id;
            } else if (weburl.toLowerCase().startsWith("/videos") && str.length == 4) {
                Log.d("Length", "4");
                SectionPrefix = "PVD";
                String vdo_name = str[2].trim();
                String vdo_id = str[3].trim();
                sendLink.video_name = vdo_name;
                sendLink.video_id = vdo_id;

            }

            // Other video paths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/articles")) {
            // As in the videos branch, url keeps its letter case, so the stored category, article
            // and detail text match the link as given.
            url = url.trim();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare articles page gets "DC"; "/articles/" with a trailing slash matches neither
            // this test nor any length test.
            if (weburl.toLowerCase().equals("/articles")) {
                SectionPrefix = "DC";
            } else if (weburl.toLowerCase().startsWith("/articles") && str.length == 3) {
                Log.d("Length", "3");
                SectionPrefix = "DCC";
                sendLink.category_name = str[2];
            } else if (weburl.toLowerCase().startsWith("/articles") && str.length == 4) {
                Log.d("Length", "4");
                SectionPrefix = "DCA";
                String category_name = str[2].trim();
                String article_name = str[3].trim();
                sendLink.category_name = category_name;
                sendLink.article_name = article_name;
            } else if (weburl.toLowerCase().startsWith("/articles") && str.length == 5) {
                Log.d("Length", "5");
                SectionPrefix = "DCAD";
                String category_name = str[2].trim();
                String article_name = str[3].trim();
                String article_details = str[4].trim();
                // drop any in-page anchor
                if (article_details.contains("#")) {
                    // Keeps the text before the first '#'. Example: "Intro#Sec2" becomes "Intro",
                    // and "#Sec2" becomes "".
                    article_details = article_details.split("#")[0].trim();
                }
                sendLink.category_name = category_name;
                sendLink.article_name = article_name;
                sendLink.article_detail = article_details;
            }

            // Other article paths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        } else if (urlx.toLowerCase().contains("/pediatric-news")) {
            // url keeps its letter case here as well; the stored title and id are upper-cased
            // anyway.
            url = url.trim();
            url = url.replace("https://", "");
            url = url.replace("http://", "");
            url = url.replace("www.site-host.example", "");

            String str[] = url.split("/");
            String weburl = urlx.toLowerCase().replace("www.site-host.example", "");
            Log.d("deep_weburl", weburl);
            Log.d("seprated_section_length", String.valueOf(str.length));
            // The bare news page gives "PN" with or without a trailing slash.
            if (weburl.toLowerCase().equals("/pediatric-news") || weburl.toLowerCase().equals("/pediatric-news/")) {

                SectionPrefix = "PN";

            } else if (weburl.toLowerCase().startsWith("/pediatric-news") && str.length == 4) {
                Log.d("Length", "3");
                SectionPrefix = "PNA";
                NewsTitle = str[2].toUpperCase();
                NewsID = str[3].toUpperCase();
                sendLink.NewsTitle = NewsTitle;
                sendLink.NewsID = NewsID;

            }

            // Other news paths keep the receiver's earlier code.
            Log.d("SectionPrefix", SectionPrefix);
            sendLink.SectionPrefix = SectionPrefix;
            sendLink.IsSection = true;

        }

        // The result is never null. A URL matching no pattern returns IsSection false, an empty
        // deeplink and every other field at its initial value.
        return sendLink;
    }

}
