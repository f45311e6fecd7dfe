<?xml version="1.0" encoding="utf-8"?>
<PreviousDilemmas>
  <DiagnosticDilemma>
    <question_id>69</question_id>
    <question_title>An infant with prolonged jaundice</question_title>
    <date_last_shown>2024-04-15</date_last_shown>
    <table_type></table_type>
    <Title>An infant with prolonged jaundice</Title>
    <Question>A 6 week old breastfed infant has jaundice, pale stools and dark urine.</Question>
    <Image></Image>
    <Filename></Filename>
    <Questionby>Dr. M. Kulkarni</Questionby>
    <Buttoncaption>View Answers</Buttoncaption>
    <ExpertOpinion>Biliary atresia must be excluded urgently: conjugated bilirubin, ultrasound and hepatobiliary scan.</ExpertOpinion>
    <CurrentQuestion>false</CurrentQuestion>
    <diag_img_desc></diag_img_desc>
    <diag_tbimg_desc></diag_tbimg_desc>
  </DiagnosticDilemma>
  <DiagnosticDilemma>
    <question_id>70</question_id>
    <question_title>A school child with puffy eyes</question_title>
    <date_last_shown>2024-04-29</date_last_shown>
    <table_type></table_type>
    <Title>A school child with puffy eyes</Title>
    <Question>A 5 year old has periorbital swelling for a week, frothy urine and no haematuria.</Question>
    <Image></Image>
    <Filename></Filename>
    <Questionby>Dr. N. Joshi</Questionby>
    <Buttoncaption>View Answers</Buttoncaption>
    <ExpertOpinion>Nephrotic syndrome, most likely minimal change disease.</ExpertOpinion>
    <CurrentQuestion>false</CurrentQuestion>
    <diag_img_desc></diag_img_desc>
    <diag_tbimg_desc></diag_tbimg_desc>
  </DiagnosticDilemma>
</PreviousDilemmas>
