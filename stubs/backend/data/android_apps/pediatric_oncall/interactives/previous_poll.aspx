<?xml version="1.0" encoding="utf-8"?>
<PreviousList>
  <PreviousPolls>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </PreviousPolls>
  <PollDetails>
    <poll_id>90</poll_id>
    <date_last_shown>2024-04-29</date_last_shown>
    <poll_question>Do you prescribe probiotics for acute diarrhoea?</poll_question>
    <PollOption>
      <Optionid>1</Optionid>
      <Caption>Always</Caption>
      <option_votes>12</option_votes>
    </PollOption>
    <PollOption>
      <Optionid>2</Optionid>
      <Caption>Sometimes</Caption>
      <option_votes>30</option_votes>
    </PollOption>
    <PollOption>
      <Optionid>3</Optionid>
      <Caption>Never</Caption>
      <option_votes>8</option_votes>
    </PollOption>
  </PollDetails>
</PreviousList>
