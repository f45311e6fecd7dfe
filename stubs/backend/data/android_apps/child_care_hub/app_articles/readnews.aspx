<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>New guidance on fever in infants</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>New guidance on fever in infants</h2>
<p>Updated advice on the assessment of fever in infants under 3 months.</p>
</body>
</html>
