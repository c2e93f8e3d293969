#!/usr/bin/env python3
"""Stand-in for the app's server (the real one can't be had here).

Serves every /app.php/<Controller>/<action> URL the app calls, on the hosts it names (the test JVM
maps them to 127.0.0.1 through stubs/server/hosts), over http on port 80 and https on 443.
State is in memory, seeded from data.json beside this file.
Requests are forms (http.HttpCom) or JSON bodies (http.HttpUtils). A form whose values come
Base64-encoded (each ends in the newline that Android's Base64.DEFAULT adds) is decoded, and its
reply goes back Base64-encoded (HttpCom.POST's isCodeing protocol); likewise a JSON body sent as
Base64 (see decode_json). A plain reply to a form starts with a BOM, as HttpCom expects of the
real server. Handlers register with @route and answer ok(data) or fail(code, msg).
Usage: server.py KEYS_DIR [IP]   (KEYS_DIR holds cert.pem and key.pem, made by keys.sh; IP is the
loopback address to listen on, 127.0.0.1 unless given)
"""
import base64
import binascii
import copy
import hashlib
import json
import os
import random
import re
import secrets
import ssl
import struct
import sys
import threading
import time
import uuid
import zlib
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    STATE = json.load(f)
LOCK = threading.Lock()


def ok(data=None, msg='成功'):
    return {'code': 200, 'msg': msg, 'data': data}


def fail(code, msg):
    return {'code': code, 'msg': msg, 'data': None}


# lower-cased "controller/action" -> handler(params) -> reply
ROUTES = {}


def route(*names):
    def register(handler):
        for name in names:
            ROUTES[name.lower()] = handler
        return handler
    return register


@route('Base/about_us')
def about_us(params):
    return ok(copy.deepcopy(STATE['about']))


# --- accounts
# Users (seeded under "users" in data.json) and the SMS codes waiting to be used, by phone.
CODES = {}
USER_FIELDS = ('id', 'account', 'nickname', 'email', 'phone', 'sex', 'token', 'idcard')


def user_by(key, value):
    return next((u for u in STATE['users'] if value and u.get(key) == value), None)


def public(user):
    return {k: user.get(k) for k in USER_FIELDS}


def add_user(account, password, **fields):
    """Registers a user; returns a fail reply, or None when done."""
    if not account or not password:
        return fail(1001, '账号和密码不能为空')
    if user_by('account', account):
        return fail(1003, '该账号已注册')
    user = {'id': max([u['id'] for u in STATE['users']] + [0]) + 1, 'account': account,
            'password': password, 'nickname': account, 'sex': 0}
    user.update({k: v for k, v in fields.items() if v not in (None, '')})
    STATE['users'].append(user)
    return None


@route('User/user_login')
def user_login(params):
    account, password = params.get('account'), params.get('password')
    if not account or not password:
        return fail(1001, '账号和密码不能为空')
    user = user_by('account', account)
    if user is None or user['password'] != password:
        return fail(1002, '账号或密码错误')
    user['token'] = uuid.uuid4().hex
    return ok(public(user))


@route('User/send_sms')
def send_sms(params):
    """demand 2 is for a forgotten password (the phone must be registered); else for registering.
    A code stays the same until it is used; only the register flow reads it from the reply."""
    phone, forget = str(params.get('phone') or ''), str(params.get('demand')) == '2'
    if not re.fullmatch(r'1[358]\d{9}', phone):
        return fail(1004, '手机号格式不正确')
    if forget != bool(user_by('phone', phone)):
        return fail(1005, '该手机号未注册' if forget else '该手机号已注册')
    code = CODES.setdefault(phone, '%06d' % random.randrange(10 ** 6))
    sys.stderr.write('SMS to %s: code %s\n' % (phone, code))
    return ok(None if forget else {'code': code})


def use_code(phone, code):
    return bool(code) and CODES.get(phone) == code and CODES.pop(phone)


@route('User/user_phone_register')
def user_phone_register(params):
    """The newer register page sends phone and v_code, and reads the new user, logged in."""
    account = params.get('account') or params.get('phone')
    if not account or not params.get('password'):
        return fail(1001, '账号和密码不能为空')
    if not use_code(account, params.get('vcode') or params.get('v_code')):
        return fail(1006, '验证码错误')
    return add_user(account, params.get('password'), phone=account, nickname=params.get('nickname'),
                    sex=int(params.get('sex') or 0)) or user_login(dict(params, account=account))


@route('User/user_register')
def user_register(params):
    account = params.get('account') or ''
    if not re.fullmatch(r'[\w.-]+@([\w-]+\.)+[a-zA-Z]{2,4}', account):
        return fail(1007, '邮箱格式不正确')
    return add_user(account, params.get('password'), email=account) or ok()


@route('User/forget_password')
def forget_password(params):
    user = user_by('phone', params.get('phone'))
    if user is None or not use_code(params.get('phone'), params.get('code')):
        return fail(1006, '验证码错误')
    if not params.get('password'):
        return fail(1001, '密码不能为空')
    user['password'] = params['password']
    return ok()


def logged_in(handler):
    """For the logged-in user's routes: finds the user by the token that login gave."""
    def check(params):
        user = user_by('token', params.get('token'))
        return fail(1008, '请先登录') if user is None else handler(user, params)
    return check


@route('User/change_pwd')
@logged_in
def change_pwd(user, params):
    if user['password'] != params.get('old_password'):
        return fail(1009, '原密码错误')
    user['password'] = params.get('password')
    return ok()


@route('User/update_user')
@logged_in
def update_user(user, params):
    for key in ('phone', 'email'):
        if key in params:
            if user_by(key, params[key]):
                return fail(1003, '已被其他账号绑定')
            user[key] = params[key]
    if params.get('nickname'):
        user['nickname'] = params['nickname']
    if params.get('sex') in ('0', '1'):
        user['sex'] = int(params['sex'])
    return ok(public(user))


@route('media.php')
def agreement(params):
    """The user agreement page (a page, not an API reply)."""
    return STATE['agreement']


# --- game details and downloads

def find_game(params):
    return next((g for g in STATE['games'] if str(g['id']) == str(params.get('game_id', params.get('id')))), None)


@route('Server/get_game_details')
def game_details(params):
    game = find_game(params)
    return ok(copy.deepcopy(game)) if game else fail(1001, '游戏不存在')


@route('Down/game_file')
def game_file(params):
    """The game's package: generated bytes, file_size of them (none: 404)."""
    size = (find_game(params) or {}).get('file_size', 0)
    return (bytes(range(256)) * (size // 256 + 1))[:size] if size else None


@route('Down/image')
def image(params):
    """Icons and screenshots: a 1x1 grey PNG."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b'\x00\x80\x80\x80')) + chunk(b'IEND', b''))


# --- service screens

route('Server/about_us')(about_us)


@route('User/code_list')
def code_list(params):
    user = int(params.get('user_id') or 0)
    return ok([c for c in STATE['active_codes'] if c['user_id'] == user])


@route('User/code_add')
def code_add(params):
    user = int(params.get('user_id') or 0)
    if not user:
        return fail(1001, '请先登录')
    code = {'user_id': user, 'code': secrets.token_hex(8).upper(), 'status': 1}
    STATE['active_codes'].append(code)
    return ok(code)


@route('User/feedback')
def feedback(params):
    if not params.get('content'):
        return fail(1001, '请输入反馈内容')
    # staff read the feedback in the server's log
    sys.stderr.write('feedback from %s: %s\n' % (params.get('qq', ''), params['content']))
    return ok(None, '提交成功')


@route('Share/get_share_url')
def share_url(params):
    user = int(params.get('user_id') or 0)
    if not user:
        return fail(1001, '请先登录')
    return ok({'url': '%s?invite=%d' % (STATE['share']['url'], user)})


@route('Pay/recharge')
def recharge(params):
    """Places an unpaid order and signs it for WeChat pay; only WeChat's payment notice would mark it
    paid, and none comes here, so no coins are credited."""
    pay = STATE['wx_pay']
    order = {'order_no': 'PAY%d%04d' % (time.time(), len(pay['orders']) + 1),
             'user_id': params.get('user_id'), 'amount': params.get('amount'), 'paid': False}
    pay['orders'].append(order)
    req = {'appid': pay['appid'], 'partnerid': pay['partnerid'], 'prepayid': 'wx' + order['order_no'],
           'package': 'Sign=WXPay', 'noncestr': secrets.token_hex(16), 'timestamp': str(int(time.time()))}
    text = '&'.join('%s=%s' % kv for kv in sorted(req.items())) + '&key=' + pay['key']
    req['sign'] = hashlib.md5(text.encode('utf-8')).hexdigest().upper()
    return ok(req)

# --- older browsing
PAGE_SIZE = 10  # the lists' page size (AutoListView1, MoreActivity)


def game_page(games, page):
    """One page of the games; a request that names no page gets the whole list."""
    if not page:
        return ok(copy.deepcopy(games))
    page = max(int(page), 1)
    return ok(copy.deepcopy(games[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]))


@route('Server/get_game_list')
def game_list(params):
    """Games whose name holds "keyword" (all without one), most downloaded first for order "down";
    this older API sends the page number as "limit"."""
    games = [g for g in STATE['games'] if str(params.get('keyword') or '') in g['game_name']]
    if params.get('order') == 'down':
        games.sort(key=lambda g: -g['dow_num'])
    return game_page(games, params.get('limit'))


@route('Server/game_category')
def game_category(params):
    """A category's games ("type_id", 0 for all) of one recommend status (1 new, 2 recommended,
    3 hot; 0 for all), paged by "p"."""
    def wanted(game, key):
        return int(params.get(key) or 0) in (0, game[key])
    return game_page([g for g in STATE['games'] if wanted(g, 'type_id') and wanted(g, 'recommend')],
                     params.get('p'))


@route('Server/get_special_list')
def special_list(params):
    return ok(copy.deepcopy(STATE['specials']))


# --- gifts
# Gifts (under "gifts" in data.json), each of one game, keep their stock of codes ("codes") and the
# codes handed out ("taken": user_id, code, time); a claim moves one code from the stock to "taken".
# Replies show what is left of the stock ("remain"), never the codes in it.

def gift_view(gift, **extra):
    game = find_game({'id': gift['game_id']})
    view = {k: v for k, v in gift.items() if k not in ('codes', 'taken')}
    view.update(game_name=game['game_name'], icon=game['icon'], remain=len(gift['codes']), **extra)
    return view


def gifts_where(test):
    return [gift_view(g) for g in STATE['gifts'] if test(g)]


def game_gifts(game):
    """A game with its gifts."""
    gifts = gifts_where(lambda g: g['game_id'] == game['id'])
    return {'game_id': game['id'], 'game_name': game['game_name'], 'icon': game['icon'],
            'introduction': game['introduction'], 'gift_num': len(gifts), 'gifts': gifts}


def find_gift(params):
    return next((g for g in STATE['gifts'] if str(g['id']) == str(params.get('gift_id'))), None)


@route('Server/game_gift_list')
def game_gift_list(params):
    game = find_game(params)
    return fail(1001, '游戏不存在') if game is None else ok(game_gifts(game))


@route('Server/game_gift_listAll')
def game_gift_list_all(params):
    """The gifts of the games whose name holds game_name (all of them without one)."""
    name = params.get('game_name') or ''
    return ok(gifts_where(lambda g: name in find_game({'id': g['game_id']})['game_name']))


@route('Server/get_gift_list')
def gift_list(params):
    """Page "p" ("limit" a page, 5 unless given) of the gifts of a recommend status (0: all)."""
    status, p, n = (int(params.get(k) or d) for k, d in (('recommend_status', 0), ('p', 1), ('limit', 5)))
    return ok(gifts_where(lambda g: status in (0, g['recommend_status']))[(p - 1) * n:p * n])


@route('Gift/get_detail')
def gift_detail(params):
    gift = find_gift(params)
    return ok(gift_view(gift)) if gift else fail(1001, '礼包不存在')


@route('Gift/get_my_gift_record')
@logged_in
def my_gift_record(user, params):
    """The codes handed to the user, of the gifts of one type (all types without one)."""
    return ok([gift_view(g, code=t['code'], time=t['time']) for g in STATE['gifts'] for t in g['taken']
               if t['user_id'] == user['id'] and params.get('type') in (None, '', g['type'])])

# --- newer browsing
# Lists come a page ("p", from 1) of NEWER_PAGE_SIZE at a time; a page past the end is empty.
NEWER_PAGE_SIZE = 4


def page(items, params):
    start = (max(int(params.get('p') or 1), 1) - 1) * NEWER_PAGE_SIZE
    return ok(copy.deepcopy(items[start:start + NEWER_PAGE_SIZE]))


@route('Server/get_lists')
def server_lists(params):
    """Status 2: servers about to open; any other: the opened ones. Each with its game's fields."""
    upcoming = str(params.get('status')) == '2'
    games = {g['id']: g for g in STATE['games']}
    return page([dict(games[s['game_id']], **s) for s in STATE['servers'] if (s['status'] == 2) == upcoming], params)


@route('Game/get_game_type_lists')
def game_types(params):
    return ok(copy.deepcopy(STATE['categories']))


@route('Game/get_game_lists_by_type')
def games_by_type(params):
    name = params.get('name') or ''
    return page([g for g in STATE['games'] if str(params.get('type')) == str(g.get('type_id'))
                 and name in g['game_name']], params)


@route('Game/get_discount_game_lists')
def discount_games(params):
    return page([g for g in STATE['games'] if g.get('discount')], params)


@route('Game/get_game_lists_by_name')
def games_by_name(params):
    name = params.get('name') or ''
    return page([g for g in STATE['games'] if name and name in g['game_name']], params)

# --- newer accounts and shop
# Points by user id (seeded under "user_points"), platform coins, the goods ("shop_goods"), the
# addresses ("addresses") and the exchange records. 10 points buy one platform coin.
RECORDS = []


def points(user):
    return user.setdefault('jifen', STATE['user_points'].get(str(user['id']), 0))


@route('user/send_msg')
def send_msg(params):
    """The newer register pages' code request; their reply does not carry the code."""
    return dict(send_sms({'phone': params.get('phone')}), data=None)


@route('user/forget_send_msg')
def forget_send_msg(params):
    return send_sms({'phone': params.get('phone'), 'demand': '2'})


@route('user/get_user_info')
@logged_in
def get_user_info(user, params):
    return ok(dict(public(user), jifen=points(user), coin=user.get('coin', 0)))


@route('PointShop/get_data')
def shop_get_data(params):
    good = next((g for g in STATE['shop_goods'] if str(g['id']) == params.get('id')), None)
    return fail(1011, '商品不存在') if good is None else ok(good)


def user_addresses(user):
    return [a for a in STATE['addresses'] if a['user_id'] == user['id']]


def address_of(user, params):
    return next((a for a in user_addresses(user) if str(a['id']) == params.get('id')), None)


@route('PointShop/buy')
@logged_in
def shop_buy(user, params):
    good = next((g for g in STATE['shop_goods'] if str(g['id']) == params.get('id')), None)
    num = int(params.get('num') or 0)
    address = address_of(user, {'id': params.get('address_id')})
    if good is None or num < 1 or (good['xushi'] == 2 and num > 1):
        return fail(1012, '兑换数量不正确')
    if num > good['shuliang']:
        return fail(1013, '库存不足')
    if num * good['jifen'] > points(user):
        return fail(1014, '积分不足')
    if good['xushi'] == 1 and address is None:
        return fail(1015, '请选择收货地址')
    good['shuliang'] -= num
    user['jifen'] -= num * good['jifen']
    RECORDS.append({'user_id': user['id'], 'name': good['name'], 'num': num, 'jifen': num * good['jifen'],
                    'time': datetime.now().strftime('%Y-%m-%d %H:%M'), 'address': address})
    return ok()


@route('PointShop/get_user_buy_record')
@logged_in
def shop_records(user, params):
    return ok([{k: r[k] for k in ('name', 'num', 'jifen', 'time')} for r in RECORDS if r['user_id'] == user['id']][::-1])


@route('PointShop/point_convert_coin')
@logged_in
def point_convert_coin(user, params):
    num = int(params.get('num') or 0)
    if num < 1 or num * 10 > points(user):
        return fail(1014, '积分不足')
    user['jifen'] -= num * 10
    user['coin'] = user.get('coin', 0) + num
    return ok({'jifen': user['jifen'], 'coin': user['coin']})


@route('UserAddress/get_lists')
@logged_in
def address_lists(user, params):
    return ok(user_addresses(user)) if user_addresses(user) else fail(1010, '尚未添加收货地址')


@route('UserAddress/get_default')
@logged_in
def address_default(user, params):
    return ok(next((a for a in user_addresses(user) if a['isdefault']), None))


@route('UserAddress/add', 'UserAddress/edit')
@logged_in
def address_save(user, params):
    if not all(params.get(k) for k in ('name', 'phone', 'address')):
        return fail(1016, '请填写收货人、手机号和地址')
    address = address_of(user, params)
    if address is None:
        if params.get('id'):
            return fail(1017, '地址不存在')
        address = {'id': max([a['id'] for a in STATE['addresses']] + [0]) + 1, 'user_id': user['id'],
                   'isdefault': 0 if user_addresses(user) else 1}
        STATE['addresses'].append(address)
    address.update({k: params[k] for k in ('name', 'phone', 'address')})
    return ok(address)


def own_address(handler):
    """For the routes on one of the logged-in user's addresses, found by "id"."""
    @logged_in
    def check(user, params):
        address = address_of(user, params)
        return fail(1017, '地址不存在') if address is None else handler(user, address) or ok()
    return check


@route('UserAddress/set_default')
@own_address
def address_set_default(user, address):
    for a in user_addresses(user):
        a['isdefault'] = int(a is address)


@route('UserAddress/delete')
@own_address
def address_delete(user, address):
    STATE['addresses'].remove(address)

# --- main screen
# Slides ("slides" in data.json); the home page's lists by recommend status; the gifts page (games
# with gifts, a page at a time) and claims; sign-in, once a day, adds SIGN_IN_POINTS to the points.
SIGN_IN_POINTS = 10


@route('Adv/get_slider')
def slider(params):
    return ok(copy.deepcopy(STATE['slides']))


@route('game/get_game_rank_lists')
def game_rank_lists(params):
    """The games of one recommend status (1 精品, 2 热门, 3 最新), most downloaded first."""
    games = [g for g in STATE['games'] if str(g['recommend']) == str(params.get('recommend'))]
    return ok(sorted(games, key=lambda g: -g['dow_num']))


@route('Gift/gift_lists_num')
def gift_lists_num(params):
    """The games with gifts whose name holds game_name, each with its gifts."""
    name = params.get('game_name') or ''
    return page([game_gifts(g) for g in STATE['games'] if name in g['game_name']
                 and any(x['game_id'] == g['id'] for x in STATE['gifts'])], params)


@route('Gift/get_novice')
@logged_in
def get_novice(user, params):
    """A claim: the next code of the gift's stock goes to the user, once a user."""
    gift = find_gift(params)
    if gift is None:
        return fail(1001, '礼包不存在')
    if any(t['user_id'] == user['id'] for t in gift['taken']):
        return fail(1018, '您已领取过该礼包')
    if not gift['codes']:
        return fail(1019, '礼包已领完')
    code = gift['codes'].pop(0)
    gift['taken'].append({'user_id': user['id'], 'code': code, 'time': datetime.now().strftime('%Y-%m-%d %H:%M')})
    return ok({'code': code}, '领取成功')


@route('PointShop/get_lists')
def shop_lists(params):
    return page(STATE['shop_goods'], params)


@route('Point/sign_in')
@logged_in
def sign_in(user, params):
    today = datetime.now().strftime('%Y-%m-%d')
    if user.get('signed') == today:
        return fail(1020, '今天已签到')
    user['signed'] = today
    user['jifen'] = points(user) + SIGN_IN_POINTS
    return ok({'point': SIGN_IN_POINTS}, '签到成功')


@route('User/idcard_change')
@logged_in
def idcard_change(user, params):
    if not re.fullmatch(r'\d{17}[\dXx]', params.get('idcard') or ''):
        return fail(1021, '身份证号格式不正确')
    user['idcard'] = params['idcard']
    return ok(public(user))

# --- start hub and settings
# The start hub's banner shows the same slides as the home page.
route('Server/rotation_img')(slider)


@route('Down/down')
def app_file(params):
    """The new version's package (about's down_url): generated bytes."""
    return bytes(range(256)) * 16


def decode_form(params):
    """Returns (params, encoded): values sent as Base64 lines are decoded."""
    values = [v for k, v in params.items() if k != 'promote_id']
    if not values or not all(v.endswith('\n') for v in values):
        return params, False
    try:
        return {k: (v if k == 'promote_id' else base64.b64decode(v).decode('utf-8'))
                for k, v in params.items()}, True
    except (binascii.Error, UnicodeDecodeError):
        return params, False


def decode_json(body, route):
    """The older API (http.HttpUtils) posts a JSON body, Base64-encoded when it asks for an encoded
    reply. Returns (params, encoded); an empty body to the older Server/ API is an encoded call."""
    text = body.strip()
    if not text:
        return {}, route.startswith('server/')
    if text[0] in '{[':
        return json.loads(text), False
    return json.loads(base64.b64decode(text).decode('utf-8') or '{}'), True


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True)))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        params = dict(parse_qsl(urlsplit(self.path).query, keep_blank_values=True))
        if 'json' in (self.headers.get('Content-Type') or '') or not body:  # xUtils sends an empty JSON body bare
            self.answer(params, body)
        else:
            params.update(parse_qsl(body, keep_blank_values=True))
            self.answer(params)

    def answer(self, params, json_body=None):
        path = urlsplit(self.path).path
        route = path.split('app.php/', 1)[-1].strip('/').lower()
        handler = ROUTES.get(route)
        if handler is None:
            self.send_error(404)
            return
        if json_body is None:
            params, encoded = decode_form(params)
        else:
            body, encoded = decode_json(json_body, route)
            params.update(body)
        with LOCK:
            reply = handler(params)
        if reply is None or isinstance(reply, bytes):
            return self.send_bytes(reply)
        text = reply if isinstance(reply, str) else json.dumps(reply, ensure_ascii=False)
        if encoded:
            text = base64.b64encode(text.encode('utf-8')).decode('ascii')
        elif json_body is None and not isinstance(reply, str):
            text = '\ufeff' + text
        data = text.encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'text/html; charset=utf-8')
        # a past Expires, as PHP sends by default: xUtils would otherwise keep a POST reply (keyed by
        # the URL alone) for good and hand it to HttpCom's onCache on the next call
        self.send_header('Expires', 'Thu, 19 Nov 1981 08:52:00 GMT')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_bytes(self, data):
        """A file, from the Range start when one is asked for, sent in slow pieces as a large
        download arrives; None is a missing file."""
        start = int((self.headers.get('Range') or 'bytes=0-')[6:].split('-')[0] or 0)
        if data is None or start >= max(len(data), 1):
            return self.send_error(404 if data is None else 416)
        self.send_response(206 if start else 200)
        if start:
            self.send_header('Content-Range', 'bytes %d-%d/%d' % (start, len(data) - 1, len(data)))
        self.send_header('Content-Length', str(len(data) - start))
        self.end_headers()
        try:
            for i in range(start, len(data), 8192):
                self.wfile.write(data[i:i + 8192])
                time.sleep(0.03)
        except (BrokenPipeError, ConnectionResetError):
            pass  # the app paused the download

    def log_message(self, fmt, *args):
        sys.stderr.write('%s %s\n' % (self.headers.get('Host', '-') if hasattr(self, 'headers') else '-', fmt % args))


def main():
    keys, ip = sys.argv[1], (sys.argv[2:] or ['127.0.0.1'])[0]
    servers = [ThreadingHTTPServer((ip, 80), Handler), ThreadingHTTPServer((ip, 443), Handler)]
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(keys, 'cert.pem'), os.path.join(keys, 'key.pem'))
    servers[1].socket = context.wrap_socket(servers[1].socket, server_side=True)
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print('stub server up', flush=True)
    servers[0].serve_forever()


if __name__ == '__main__':
    main()
