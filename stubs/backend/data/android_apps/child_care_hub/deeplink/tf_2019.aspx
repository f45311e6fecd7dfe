<?xml version="1.0" encoding="utf-8"?>
<TeachFile>
  <Sucess>true</Sucess>
  <author>Dr. Kavita Shah</author>
  <author_det>Department of Pediatric Gastroenterology</author_det>
  <clinical_problem>An 8 year old girl has periumbilical pain for 6 months with normal growth.</clinical_problem>
  <discussion>Functional abdominal pain is the commonest cause when red flags are absent.</discussion>
  <CaseImage></CaseImage>
  <TableImage></TableImage>
  <DiagnosisButtoText>View Diagnosis</DiagnosisButtoText>
  <ExpertOpinion>Functional abdominal pain.</ExpertOpinion>
  <CurrentQuestion>true</CurrentQuestion>
  <date_last_shown>2024-05-13</date_last_shown>
  <table_type></table_type>
  <print_flag>0</print_flag>
  <title>Recurrent abdominal pain</title>
  <id>51</id>
  <plain_author_names>Kavita Shah</plain_author_names>
  <teach_corr_address>City Hospital</teach_corr_address>
  <teach_authemail>author@example.com</teach_authemail>
  <teach_keywords>abdominal pain</teach_keywords>
  <teach_tblimg_desc></teach_tblimg_desc>
  <teach_img_desc></teach_img_desc>
</TeachFile>
