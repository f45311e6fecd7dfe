<?xml version="1.0" encoding="utf-8"?>
<CurrentInteractives>
  <DiagnosisDilemma>
    <Dilemma>
      <diag_Questionid>71</diag_Questionid>
      <diag_Title>A toddler with limp</diag_Title>
      <diag_Question>A 2 year old with fever for five days refuses to bear weight on the right leg. What is the most likely diagnosis?</diag_Question>
      <diag_Image></diag_Image>
      <diag_Filename></diag_Filename>
      <diag_Questionby>Dr. Asha Rao</diag_Questionby>
      <diag_Buttoncaption>Submit Answer</diag_Buttoncaption>
      <diag_subdate>2024-05-13 10:00:00</diag_subdate>
      <diag_GetAnswer>True</diag_GetAnswer>
      <diag_img_desc></diag_img_desc>
      <diag_tblimg_desc></diag_tblimg_desc>
    </Dilemma>
  </DiagnosisDilemma>
  <TeachingFile>
    <QuestionInfo>
      <teach_qid>51</teach_qid>
      <teach_Title>Recurrent abdominal pain</teach_Title>
      <teach_Author>Dr. Kavita Shah</teach_Author>
      <teach_AuthorDetails>Department of Pediatric Gastroenterology</teach_AuthorDetails>
      <teach_Question>An 8 year old girl has periumbilical pain for 6 months with normal growth.</teach_Question>
      <teach_Discussion>Functional abdominal pain is the commonest cause when red flags are absent.</teach_Discussion>
      <teach_CaseImage></teach_CaseImage>
      <teach_TableImage></teach_TableImage>
      <teach_DiagnosisButtoText>View Diagnosis</teach_DiagnosisButtoText>
      <teach_subdate>2024-05-13 10:00:00</teach_subdate>
      <teach_GetAnswer>True</teach_GetAnswer>
      <teach_correctanswer>Functional abdominal pain</teach_correctanswer>
      <teach_corr_address>City Hospital</teach_corr_address>
      <teach_authemail>author@example.com</teach_authemail>
      <teach_keywords>abdominal pain</teach_keywords>
      <teach_tblimg_desc></teach_tblimg_desc>
      <teach_img_desc></teach_img_desc>
      <teach_plain_author_name>Kavita Shah</teach_plain_author_name>
      <teach_img_table>false</teach_img_table>
    </QuestionInfo>
  </TeachingFile>
  <ImageGallery>
    <QuestionInfo>
      <gal_Qid>81</gal_Qid>
      <gal_title>Rash on the cheeks</gal_title>
      <gal_clinical_problem>A 5 year old with bright red cheeks and a lacy rash on the arms.</gal_clinical_problem>
      <gal_question>What is the diagnosis?</gal_question>
      <gal_ImagePath>case81.jpg</gal_ImagePath>
      <gal_CorrectAns>Erythema infectiosum</gal_CorrectAns>
      <gal_subdate>2024-05-13 10:00:00</gal_subdate>
      <gal_GetAnswer>True</gal_GetAnswer>
      <gal_author>Dr. P. Iyer</gal_author>
      <gal_author_details>Department of Pediatrics</gal_author_details>
      <gal_plain_author_name>P. Iyer</gal_plain_author_name>
      <gal_corr_address>City Hospital</gal_corr_address>
      <gal_authemail>author@example.com</gal_authemail>
      <gal_keywords>parvovirus</gal_keywords>
      <gal_img_desc></gal_img_desc>
      <gal_img_table>false</gal_img_table>
    </QuestionInfo>
  </ImageGallery>
  <PediPoll>
    <Poll>
      <Pollid>91</Pollid>
      <Pollquestion>At what age do you start solid foods?</Pollquestion>
      <poll_date>2024-05-13 10:00:00</poll_date>
      <Options>
        <Option>
          <Optionid>1</Optionid>
          <Caption>4 months</Caption>
        </Option>
        <Option>
          <Optionid>2</Optionid>
          <Caption>6 months</Caption>
        </Option>
        <Option>
          <Optionid>3</Optionid>
          <Caption>After 6 months</Caption>
        </Option>
      </Options>
    </Poll>
  </PediPoll>
  <QOD>
    <QODElement>
      <qod_Qno>61</qod_Qno>
      <qod_Question>Which vaccine is given at birth besides BCG and OPV?</qod_Question>
      <qod_Subdate>2024-05-13 10:00:00</qod_Subdate>
      <qod_GetAnswer>True</qod_GetAnswer>
    </QODElement>
  </QOD>
  <PediNews>
    <newsid>41</newsid>
    <news_title>New guidance on fever in infants</news_title>
    <news_text>Updated advice on the assessment of fever in infants under 3 months.</news_text>
    <news_image></news_image>
    <news_date>2024-05-12 10:00:00</news_date>
    <news_link>${host}/android_apps/Child_Care_Hub/App_Articles/ReadNews.aspx?newsid=41</news_link>
  </PediNews>
</CurrentInteractives>
