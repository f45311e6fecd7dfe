<?xml version="1.0" encoding="utf-8"?>
<PreviousList>
  <PreviousImageGal>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </PreviousImageGal>
  <GalleryDetails>
    <title>Blisters on the hands</title>
    <q_id>80</q_id>
    <last_from>2024-04-29</last_from>
    <print_article>0</print_article>
    <Question>A 3 year old with fever and blisters on the palms and soles.</Question>
    <ImagePath>case80.jpg</ImagePath>
    <CorrectAns>Hand, foot and mouth disease</CorrectAns>
    <gal_question>What is the diagnosis?</gal_question>
    <gal_author>Dr. P. Iyer</gal_author>
    <gal_author_details>Department of Pediatrics</gal_author_details>
    <gal_plain_author>P. Iyer</gal_plain_author>
    <gal_corr_address>City Hospital</gal_corr_address>
    <gal_authemail>author@example.com</gal_authemail>
    <gal_keywords>enterovirus</gal_keywords>
    <gal_img_desc></gal_img_desc>
    <gal_img_table>false</gal_img_table>
  </GalleryDetails>
</PreviousList>
