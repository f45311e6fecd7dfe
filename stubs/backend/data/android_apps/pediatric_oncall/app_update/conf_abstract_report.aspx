<?xml version="1.0" encoding="utf-8"?>
<ConfAbstract>
  <Reports>
    <Reportid>301</Reportid>
    <ArticleTypeid>1</ArticleTypeid>
    <ArticleTypeId>1</ArticleTypeId>
    <Title>Early onset sepsis in term infants</Title>
    <Status>1</Status>
    <ArtLect>1</ArtLect>
    <ConfPdfLink></ConfPdfLink>
    <TableAction>insert</TableAction>
    <TriggerID>1</TriggerID>
    <TriigerID>1</TriigerID>
  </Reports>
</ConfAbstract>
