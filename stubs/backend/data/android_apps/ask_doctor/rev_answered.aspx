<?xml version="1.0" encoding="utf-8"?>
<ActiveQuestions>
  <AD_Doctor_CD_QuestionList>
    <Question>
      <doc_quest_id>1021</doc_quest_id>
      <doc_ask_for>Self</doc_ask_for>
      <doc_ask_age>4</doc_ask_age>
      <doc_ask_weight>16</doc_ask_weight>
      <doc_ask_height>102</doc_ask_height>
      <doc_ask_gender>Male</doc_ask_gender>
      <doc_quest_brief>Recurrent wheeze after viral infections</doc_quest_brief>
      <doc_asked_on>2024-05-14, 10:30:00</doc_asked_on>
      <doc_tbltype>Doc_CD</doc_tbltype>
      <od_ask_by_name>Dr. Asha Rao</od_ask_by_name>
      <od_ask_by_image>no_image.png</od_ask_by_image>
      <doc_quest_detail>A 4 year old has had three episodes of wheeze this year, each after a cold. Should a controller be started?</doc_quest_detail>
      <doc_ask_by_profession>Pediatrician</doc_ask_by_profession>
      <doc_quest_file></doc_quest_file>
      <doc_video_file></doc_video_file>
      <doc_viewcnt>12</doc_viewcnt>
    </Question>
  </AD_Doctor_CD_QuestionList>
  <AD_Parent_CD_QuestionList>
    <Question>
      <par_quest_id>2034</par_quest_id>
      <par_ask_for>Child</par_ask_for>
      <par_ask_age>2</par_ask_age>
      <par_ask_weight>12</par_ask_weight>
      <par_ask_height>86</par_ask_height>
      <par_ask_gender>Female</par_ask_gender>
      <par_quest_brief>Fever after vaccination</par_quest_brief>
      <par_asked_on>2024-05-12, 18:05:00</par_asked_on>
      <par_tbltype>Par_CD</par_tbltype>
      <par_quest_detail>My daughter had a mild fever the evening after her booster dose. Is this expected?</par_quest_detail>
      <par_ask_by_profession>Parent</par_ask_by_profession>
      <par_quest_file></par_quest_file>
      <par_video_file></par_video_file>
      <par_viewcnt>5</par_viewcnt>
    </Question>
  </AD_Parent_CD_QuestionList>
</ActiveQuestions>
