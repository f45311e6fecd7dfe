<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Sign in</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Sign in</h2>
<p>This page signs the user in to the web section (MCQ, CME, ADR reporting) and opens it.</p>
</body>
</html>
