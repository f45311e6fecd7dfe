<?xml version="1.0" encoding="utf-8"?>
<Answers>
  <ImgGalAnswerList>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>0</TotalCount>
  </ImgGalAnswerList>
</Answers>
