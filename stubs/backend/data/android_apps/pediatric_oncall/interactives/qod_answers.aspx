<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <QODAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>0</TotalCount>
  </QODAnswerList>
</Answers>
