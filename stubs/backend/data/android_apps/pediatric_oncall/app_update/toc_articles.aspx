<?xml version="1.0" encoding="utf-8"?>
<TOC>
  <Article>
    <TableAction>insert</TableAction>
    <ArtId>2101</ArtId>
    <ArtCatId>1</ArtCatId>
    <ArtCatName>Original Articles</ArtCatName>
    <ArtTitle>Serum ferritin in children with febrile seizures</ArtTitle>
    <ArtAuthors>Mehta A, Rao S</ArtAuthors>
    <ArtLinks>oa.2024.2101</ArtLinks>
    <ArtDate>2024-04-01</ArtDate>
    <ArtIssueMonthYear>April-June</ArtIssueMonthYear>
    <ArtIssueYear>2024</ArtIssueYear>
    <ArtCode>OA2101</ArtCode>
    <ArtVolume>21</ArtVolume>
    <ArtIssue>2</ArtIssue>
    <AuthDetails>Department of Pediatrics</AuthDetails>
    <Supplement>0</Supplement>
    <status>1</status>
    <DoiNo>10.0000/journal.2024.21</DoiNo>
    <Reportid>0</Reportid>
    <Type>1</Type>
    <Galid>0</Galid>
    <Teachid>0</Teachid>
    <TblType>C</TblType>
    <Catid>1</Catid>
    <Catname>Original Articles</Catname>
    <Sequence>1</Sequence>
    <Status>1</Status>
    <SrchArticleTriggerid>1</SrchArticleTriggerid>
  </Article>
</TOC>
