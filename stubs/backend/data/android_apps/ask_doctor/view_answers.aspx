<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <AD_AnswersList>
    <TotalCount>0</TotalCount>
    <LastPage>true</LastPage>
  </AD_AnswersList>
</Answers>
