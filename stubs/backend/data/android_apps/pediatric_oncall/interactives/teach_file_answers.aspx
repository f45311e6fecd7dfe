<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <TeachFileAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>2</TotalCount>
  </TeachFileAnswerList>
  <TeachFileAnswer>
    <q_id>51</q_id>
    <id>301</id>
    <drname>Dr. P. Iyer</drname>
    <answer>Functional abdominal pain; no red flags.</answer>
    <userid>reader@example.com</userid>
    <display>1</display>
    <date_of_post>2024-05-13 09:00:00</date_of_post>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </TeachFileAnswer>
  <TeachFileAnswer>
    <q_id>51</q_id>
    <id>302</id>
    <drname>Dr. S. Thomas</drname>
    <answer>Would screen for celiac disease first.</answer>
    <userid>thomas@example.com</userid>
    <display>1</display>
    <date_of_post>2024-05-13 12:40:00</date_of_post>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </TeachFileAnswer>
</Answers>
