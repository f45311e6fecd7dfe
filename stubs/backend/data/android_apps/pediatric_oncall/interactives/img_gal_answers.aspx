<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <ImgGalAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>1</TotalCount>
  </ImgGalAnswerList>
  <ImgGalAnswer>
    <answer_id>601</answer_id>
    <q_id>81</q_id>
    <answer>Erythema infectiosum</answer>
    <is_correct>1</is_correct>
    <answer_by>reader@example.com</answer_by>
    <date_answered>2024-05-13 09:00:00</date_answered>
    <email>reader@example.com</email>
    <userid>reader@example.com</userid>
    <drname>Dr. P. Iyer</drname>
    <Answer_LikeID>0</Answer_LikeID>
    <Answer_Like_By_Me>false</Answer_Like_By_Me>
    <Answer_Like_Count>2</Answer_Like_Count>
    <user_profession>Pediatrician</user_profession>
    <user_profile_image>noimage</user_profile_image>
  </ImgGalAnswer>
</Answers>
