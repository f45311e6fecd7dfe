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
  <Reports>
    <Reportid>302</Reportid>
    <ArticleTypeid>2</ArticleTypeid>
    <ArticleTypeId>2</ArticleTypeId>
    <Title>Typhoid fever in school children</Title>
    <Status>1</Status>
    <ArtLect>1</ArtLect>
    <ConfPdfLink></ConfPdfLink>
    <TableAction>insert</TableAction>
    <TriggerID>2</TriggerID>
    <TriigerID>2</TriigerID>
  </Reports>
</ConfAbstract>
