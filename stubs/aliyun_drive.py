# Stand-in for the Aliyun Drive API.
import json, os, secrets, sys
from wsgiref.simple_server import make_server

tokens = {"access_token": secrets.token_hex(), "refresh_token": sys.argv[2]}

def app(environ, start):
    body = json.loads(environ["wsgi.input"].read(int(environ["CONTENT_LENGTH"])))
    path, answer = environ["PATH_INFO"], {}
    if path == "/token/refresh" and body["refresh_token"] == tokens["refresh_token"]:
        tokens.update(access_token=secrets.token_hex(), refresh_token=secrets.token_hex())
        answer = tokens
    elif path == "/v2/file/list" and environ.get("HTTP_AUTHORIZATION") == "Bearer " + tokens["access_token"]:
        answer = {"items": [{"name": name} for name in sorted(os.listdir(), key=os.path.getmtime, reverse=True)[:body["limit"]]]}
    start("200 OK", [])
    return [json.dumps(answer).encode()]

make_server("127.0.0.1", int(sys.argv[1]), app).serve_forever()
