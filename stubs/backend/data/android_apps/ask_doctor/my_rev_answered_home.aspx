<?xml version="1.0" encoding="utf-8"?>
<MyAnswers>
  <AD_My_Doctor_List>
    <Question>
      <cd_doc_quest_id>3051</cd_doc_quest_id>
      <cd_doc_cat_id>2</cd_doc_cat_id>
      <cd_doc_ask_for>Child</cd_doc_ask_for>
      <cd_doc_ask_age>3</cd_doc_ask_age>
      <cd_doc_ask_weight>14</cd_doc_ask_weight>
      <cd_doc_ask_height>95</cd_doc_ask_height>
      <cd_doc_ask_gender>Male</cd_doc_ask_gender>
      <cd_doc_quest_brief>Persistent cough for two weeks</cd_doc_quest_brief>
      <cd_doc_asked_on>2024-05-14, 10:30:00</cd_doc_asked_on>
      <cd_doc_tbltype>Doc_CD</cd_doc_tbltype>
      <cd_doc_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</cd_doc_quest_detail>
      <cd_doc_ask_by>user@example.com</cd_doc_ask_by>
      <cd_doc_ask_by_name>Dr. Asha Rao</cd_doc_ask_by_name>
      <cd_doc_ask_by_image>noimage</cd_doc_ask_by_image>
      <cd_doc_ask_by_profession>Pediatrician</cd_doc_ask_by_profession>
      <cd_doc_viewcnt>12</cd_doc_viewcnt>
      <cd_doc_prev_quest_id>0</cd_doc_prev_quest_id>
      <cd_doc_next_quest_id>0</cd_doc_next_quest_id>
      <cd_doc_quest_file></cd_doc_quest_file>
      <cd_doc_video_file></cd_doc_video_file>
      <cd_doc_ans_count>1</cd_doc_ans_count>
      <cd_doc_thread_quest_id>0</cd_doc_thread_quest_id>
      <cd_doc_thread_quest_detail></cd_doc_thread_quest_detail>
      <cd_doc_thread_quest_file></cd_doc_thread_quest_file>
      <cd_doc_thread_video_file></cd_doc_thread_video_file>
      <cd_doc_thread_ask_on></cd_doc_thread_ask_on>
      <cd_doc_thread_ans_id>0</cd_doc_thread_ans_id>
      <cd_doc_thread_answer></cd_doc_thread_answer>
      <cd_doc_thread_ans_by_name></cd_doc_thread_ans_by_name>
      <cd_doc_thread_ans_by_image></cd_doc_thread_ans_by_image>
      <cd_doc_thread_ans_by_profession></cd_doc_thread_ans_by_profession>
      <cd_doc_thread_ans_on></cd_doc_thread_ans_on>
      <cd_doc_thread_prev_quest_id>0</cd_doc_thread_prev_quest_id>
    </Question>
  </AD_My_Doctor_List>
  <AD_My_Parent_List>
    <Question>
      <cd_par_quest_id>3051</cd_par_quest_id>
      <cd_par_cat_id>11</cd_par_cat_id>
      <cd_par_ask_for>Child</cd_par_ask_for>
      <cd_par_ask_age>3</cd_par_ask_age>
      <cd_par_ask_weight>14</cd_par_ask_weight>
      <cd_par_ask_height>95</cd_par_ask_height>
      <cd_par_ask_gender>Male</cd_par_ask_gender>
      <cd_par_quest_brief>Persistent cough for two weeks</cd_par_quest_brief>
      <cd_par_asked_on>2024-05-14, 10:30:00</cd_par_asked_on>
      <cd_par_tbltype>Par_CD</cd_par_tbltype>
      <cd_par_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</cd_par_quest_detail>
      <cd_par_ask_by>user@example.com</cd_par_ask_by>
      <cd_par_ask_by_name>R. Menon</cd_par_ask_by_name>
      <cd_par_ask_by_image>noimage</cd_par_ask_by_image>
      <cd_par_ask_by_profession>Parent</cd_par_ask_by_profession>
      <cd_par_viewcnt>12</cd_par_viewcnt>
      <cd_par_prev_quest_id>0</cd_par_prev_quest_id>
      <cd_par_next_quest_id>0</cd_par_next_quest_id>
      <cd_par_quest_file></cd_par_quest_file>
      <cd_par_video_file></cd_par_video_file>
      <cd_par_ans_count>1</cd_par_ans_count>
      <cd_par_thread_quest_id>0</cd_par_thread_quest_id>
      <cd_par_thread_quest_detail></cd_par_thread_quest_detail>
      <cd_par_thread_quest_file></cd_par_thread_quest_file>
      <cd_par_thread_video_file></cd_par_thread_video_file>
      <cd_par_thread_ask_on></cd_par_thread_ask_on>
      <cd_par_thread_ans_id>0</cd_par_thread_ans_id>
      <cd_par_thread_answer></cd_par_thread_answer>
      <cd_par_thread_ans_by_name></cd_par_thread_ans_by_name>
      <cd_par_thread_ans_by_image></cd_par_thread_ans_by_image>
      <cd_par_thread_ans_by_profession></cd_par_thread_ans_by_profession>
      <cd_par_thread_ans_on></cd_par_thread_ans_on>
      <cd_par_thread_prev_quest_id>0</cd_par_thread_prev_quest_id>
    </Question>
  </AD_My_Parent_List>
  <AD_My_OD_List>
    <Question>
      <od_quest_id>3051</od_quest_id>
      <od_cat_id>3</od_cat_id>
      <od_ask_for>Child</od_ask_for>
      <od_ask_age>3</od_ask_age>
      <od_ask_weight>14</od_ask_weight>
      <od_ask_height>95</od_ask_height>
      <od_ask_gender>Male</od_ask_gender>
      <od_quest_brief>Persistent cough for two weeks</od_quest_brief>
      <od_asked_on>2024-05-14, 10:30:00</od_asked_on>
      <od_tbltype>Doc_OD</od_tbltype>
      <od_ask_by_name>Dr. Asha Rao</od_ask_by_name>
      <od_ask_by_image>noimage</od_ask_by_image>
      <od_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</od_quest_detail>
      <od_ask_by_profession>Pediatrician</od_ask_by_profession>
      <od_quest_file></od_quest_file>
      <od_video_file></od_video_file>
      <od_viewcnt>12</od_viewcnt>
      <od_comments_count>1</od_comments_count>
    </Question>
  </AD_My_OD_List>
</MyAnswers>
