<?xml version="1.0" encoding="utf-8"?>
<DiagnosticDilemma>
  <Sucess>true</Sucess>
  <question_id>71</question_id>
  <question_title>A toddler with limp</question_title>
  <date_last_shown>2024-05-13</date_last_shown>
  <table_type></table_type>
  <Title>A toddler with limp</Title>
  <Question>A 2 year old with fever for five days refuses to bear weight on the right leg.</Question>
  <Image></Image>
  <Filename></Filename>
  <Questionby>Dr. Asha Rao</Questionby>
  <Buttoncaption>Submit Answer</Buttoncaption>
  <ExpertOpinion>Septic arthritis of the hip.</ExpertOpinion>
  <CurrentQuestion>true</CurrentQuestion>
  <diag_img_desc></diag_img_desc>
  <diag_tbimg_desc></diag_tbimg_desc>
</DiagnosticDilemma>
