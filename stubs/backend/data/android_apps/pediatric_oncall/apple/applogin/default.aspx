<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Sign in</title></head>
<body style="font-family:sans-serif;padding:12px">
<section data-pg="mcq"><h2>MCQ</h2><p>Signed in. Your MCQ quizzes and scores on the web.</p></section>
<section data-pg="cme"><h2>CME</h2><p>Signed in. CME courses and your certificates.</p></section>
<section data-pg="adris"><h2>Report an adverse drug reaction</h2><p>Signed in. Fill in the drug, the reaction and its outcome.</p></section>
<p class="none">This section is not available.</p>
</body>
</html>
