<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <TeachFileAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>0</TotalCount>
  </TeachFileAnswerList>
</Answers>
