<?xml version="1.0" encoding="utf-8"?>
<PreviousList>
  <PreviousTeachFiles>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </PreviousTeachFiles>
  <TeachingFiles>
    <title>Short stature in a 10 year old</title>
    <id>50</id>
    <date_last_shown>2024-04-29</date_last_shown>
    <table_type></table_type>
    <print_flag>0</print_flag>
    <author>Dr. Kavita Shah</author>
    <author_det>Department of Pediatric Endocrinology</author_det>
    <clinical_problem>A 10 year old boy is below the 3rd centile for height with delayed bone age.</clinical_problem>
    <discussion>Constitutional delay of growth is common and needs follow up only.</discussion>
    <CaseImage></CaseImage>
    <TableImage></TableImage>
    <DiagnosisButtoText>View Diagnosis</DiagnosisButtoText>
    <ExpertOpinion>Constitutional delay of growth and puberty.</ExpertOpinion>
    <plain_author_names>Kavita Shah</plain_author_names>
    <teach_corr_address>City Hospital</teach_corr_address>
    <teach_authemail>author@example.com</teach_authemail>
    <teach_keywords>short stature</teach_keywords>
    <teach_tblimg_desc></teach_tblimg_desc>
    <teach_img_desc></teach_img_desc>
    <teach_img_table>false</teach_img_table>
  </TeachingFiles>
</PreviousList>
