<?xml version="1.0" encoding="utf-8"?>
<ImageGallery>
  <Sucess>true</Sucess>
  <q_id>81</q_id>
  <last_from>2024-05-13</last_from>
  <print_article>0</print_article>
  <title>Rash on the cheeks</title>
  <Question>A 5 year old with bright red cheeks and a lacy rash on the arms.</Question>
  <ImagePath>case81.jpg</ImagePath>
  <CorrectAns>Erythema infectiosum</CorrectAns>
  <CurrentQuestion>true</CurrentQuestion>
  <gal_question>What is the diagnosis?</gal_question>
  <gal_author>Dr. P. Iyer</gal_author>
  <gal_author_details>Department of Pediatrics</gal_author_details>
  <gal_plain_author>P. Iyer</gal_plain_author>
  <gal_corr_address>City Hospital</gal_corr_address>
  <gal_authemail>author@example.com</gal_authemail>
  <gal_keywords>parvovirus</gal_keywords>
  <gal_img_desc></gal_img_desc>
</ImageGallery>
