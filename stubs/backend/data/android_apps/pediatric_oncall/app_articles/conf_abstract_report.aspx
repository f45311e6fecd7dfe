<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Early onset sepsis in term infants</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Early onset sepsis in term infants</h2>
<p>Conference abstract: blood culture positive sepsis in the first 72 hours was seen in 2 per 1000 live births.</p>
</body>
</html>
