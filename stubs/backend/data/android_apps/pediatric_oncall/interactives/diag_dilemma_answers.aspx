<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <DiagDilemmaAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>1</TotalCount>
  </DiagDilemmaAnswerList>
  <DiagDilemmaAnswer>
    <answer_id>701</answer_id>
    <answer>Septic arthritis of the hip needs to be ruled out.</answer>
    <Author>Dr. P. Iyer</Author>
    <date_of_post>2024-05-13 09:00:00</date_of_post>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </DiagDilemmaAnswer>
</Answers>
