<?xml version="1.0" encoding="utf-8"?>
<ImageTables>
  <ImageDetail>
    <image_id>1</image_id>
    <caseimage>case51.jpg</caseimage>
    <image_details>Figure 1: growth chart</image_details>
    <imgprefix>[IMG1]</imgprefix>
  </ImageDetail>
  <TableDetail>
    <table_id>1</table_id>
    <table_text><![CDATA[<table><tr><td>Red flags</td><td>None</td></tr></table>]]></table_text>
    <table_title>Table 1</table_title>
    <table_prefix>[TBL1]</table_prefix>
  </TableDetail>
</ImageTables>
