<?xml version="1.0" encoding="utf-8"?>
<UnansweredQuestions>
  <AD_Doctor_CD_QuestionList>
    <Question>
      <doc_quest_id>3051</doc_quest_id>
      <doc_cat_id>1</doc_cat_id>
      <doc_ask_for>Child</doc_ask_for>
      <doc_ask_age>3</doc_ask_age>
      <doc_ask_weight>14</doc_ask_weight>
      <doc_ask_height>95</doc_ask_height>
      <doc_ask_gender>Male</doc_ask_gender>
      <doc_quest_brief>Persistent cough for two weeks</doc_quest_brief>
      <doc_asked_on>2024-05-14, 10:30:00</doc_asked_on>
      <doc_tbltype>Doc_CD</doc_tbltype>
      <doc_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</doc_quest_detail>
      <doc_ask_by>user@example.com</doc_ask_by>
      <doc_ask_by_name>Dr. Asha Rao</doc_ask_by_name>
      <doc_ask_by_image>noimage</doc_ask_by_image>
      <doc_ask_by_profession>Pediatrician</doc_ask_by_profession>
      <doc_viewcnt>12</doc_viewcnt>
      <doc_prev_quest_id>0</doc_prev_quest_id>
      <doc_next_quest_id>0</doc_next_quest_id>
      <doc_quest_file></doc_quest_file>
      <doc_video_file></doc_video_file>
      <doc_ans_count>0</doc_ans_count>
      <doc_thread_quest_id>0</doc_thread_quest_id>
      <doc_thread_quest_detail></doc_thread_quest_detail>
      <doc_thread_quest_file></doc_thread_quest_file>
      <doc_thread_video_file></doc_thread_video_file>
      <doc_thread_ask_on></doc_thread_ask_on>
      <doc_thread_ans_id>0</doc_thread_ans_id>
      <doc_thread_answer></doc_thread_answer>
      <doc_thread_ans_by_name></doc_thread_ans_by_name>
      <doc_thread_ans_by_image></doc_thread_ans_by_image>
      <doc_thread_ans_by_profession></doc_thread_ans_by_profession>
      <doc_thread_ans_on></doc_thread_ans_on>
      <doc_thread_prev_quest_id>0</doc_thread_prev_quest_id>
    </Question>
  </AD_Doctor_CD_QuestionList>
  <AD_Parent_CD_QuestionList>
    <Question>
      <par_quest_id>3051</par_quest_id>
      <par_cat_id>12</par_cat_id>
      <par_ask_for>Child</par_ask_for>
      <par_ask_age>3</par_ask_age>
      <par_ask_weight>14</par_ask_weight>
      <par_ask_height>95</par_ask_height>
      <par_ask_gender>Male</par_ask_gender>
      <par_quest_brief>Persistent cough for two weeks</par_quest_brief>
      <par_asked_on>2024-05-14, 10:30:00</par_asked_on>
      <par_tbltype>Par_CD</par_tbltype>
      <par_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</par_quest_detail>
      <par_ask_by>user@example.com</par_ask_by>
      <par_ask_by_name>R. Menon</par_ask_by_name>
      <par_ask_by_image>noimage</par_ask_by_image>
      <par_ask_by_profession>Parent</par_ask_by_profession>
      <par_viewcnt>12</par_viewcnt>
      <par_prev_quest_id>0</par_prev_quest_id>
      <par_next_quest_id>0</par_next_quest_id>
      <par_quest_file></par_quest_file>
      <par_video_file></par_video_file>
      <par_ans_count>0</par_ans_count>
      <par_thread_quest_id>0</par_thread_quest_id>
      <par_thread_quest_detail></par_thread_quest_detail>
      <par_thread_quest_file></par_thread_quest_file>
      <par_thread_video_file></par_thread_video_file>
      <par_thread_ask_on></par_thread_ask_on>
      <par_thread_ans_id>0</par_thread_ans_id>
      <par_thread_answer></par_thread_answer>
      <par_thread_ans_by_name></par_thread_ans_by_name>
      <par_thread_ans_by_image></par_thread_ans_by_image>
      <par_thread_ans_by_profession></par_thread_ans_by_profession>
      <par_thread_ans_on></par_thread_ans_on>
      <par_thread_prev_quest_id>0</par_thread_prev_quest_id>
    </Question>
  </AD_Parent_CD_QuestionList>
</UnansweredQuestions>
