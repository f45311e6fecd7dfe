<?xml version="1.0" encoding="utf-8"?>
<PreviousList>
  <PreviousQOD>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </PreviousQOD>
  <QODDetails>
    <query>What is the first line treatment of scabies in infants?</query>
    <admin>Editor</admin>
    <submitdate>2024-04-29</submitdate>
    <querynumber>60</querynumber>
    <flag>1</flag>
    <ExpertOpinion>Permethrin 5% cream from 2 months of age.</ExpertOpinion>
  </QODDetails>
</PreviousList>
