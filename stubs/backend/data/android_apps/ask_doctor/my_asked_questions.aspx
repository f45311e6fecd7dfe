<?xml version="1.0" encoding="utf-8"?>
<MyAskedQuestions>
  <Asked_CD_Question>
    <cd_quest_id>3051</cd_quest_id>
    <cd_cat_id>1</cd_cat_id>
    <cd_ask_for>Child</cd_ask_for>
    <cd_ask_age>3</cd_ask_age>
    <cd_ask_weight>14</cd_ask_weight>
    <cd_ask_height>95</cd_ask_height>
    <cd_ask_gender>Male</cd_ask_gender>
    <cd_quest_brief>Persistent cough for two weeks</cd_quest_brief>
    <cd_asked_on>2024-05-14, 10:30:00</cd_asked_on>
    <cd_tbltype>Doc_CD</cd_tbltype>
    <cd_quest_detail>A 3 year old boy has a dry cough for two weeks, worse at night, no fever. What should be checked?</cd_quest_detail>
    <cd_ask_by>${email}</cd_ask_by>
    <cd_ask_by_name>Dr. Asha Rao</cd_ask_by_name>
    <cd_ask_by_image>noimage</cd_ask_by_image>
    <cd_ask_by_profession>Pediatrician</cd_ask_by_profession>
    <cd_viewcnt>12</cd_viewcnt>
    <cd_prev_quest_id>0</cd_prev_quest_id>
    <cd_next_quest_id>0</cd_next_quest_id>
    <cd_quest_file></cd_quest_file>
    <cd_video_file></cd_video_file>
    <cd_ans_count>1</cd_ans_count>
    <thread_quest_id>0</thread_quest_id>
    <thread_quest_detail></thread_quest_detail>
    <thread_quest_file></thread_quest_file>
    <thread_video_file></thread_video_file>
    <thread_ask_on></thread_ask_on>
    <thread_ans_id>0</thread_ans_id>
    <thread_answer></thread_answer>
    <thread_ans_by_name></thread_ans_by_name>
    <thread_ans_by_image></thread_ans_by_image>
    <thread_ans_by_profession></thread_ans_by_profession>
    <thread_ans_on></thread_ans_on>
    <thread_prev_quest_id>0</thread_prev_quest_id>
  </Asked_CD_Question>
  <Asked_OD_Question>
    <od_quest_id>3051</od_quest_id>
    <od_cat_id>2</od_cat_id>
    <od_ask_for>Child</od_ask_for>
    <od_ask_age>3</od_ask_age>
    <od_ask_weight>14</od_ask_weight>
    <od_ask_height>95</od_ask_height>
    <od_ask_gender>Male</od_ask_gender>
    <od_uest_brief>Persistent cough for two weeks</od_uest_brief>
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
  </Asked_OD_Question>
</MyAskedQuestions>
