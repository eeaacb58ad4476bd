#!/usr/bin/env python3
"""type-swap.py public IN OUT | apk APK | java FILE...
Debian's aapt (v1) insists that type 0x01 of a package be `attr`; the app's numeric ids (pinned in public.xml) have
anim at 0x7f01 and attr at 0x7f04, as a newer linker lays them out. So aapt links with the two type ids swapped
(`public`: a copy of public.xml with 0x7f01 <-> 0x7f04), and this puts them back afterwards in the linked resources:
`apk` rewrites resources.arsc and every binary XML in the resource apk, `java` the generated R sources / R.txt."""
import re, struct, sys, zipfile

A, B = 0x01, 0x04
def sw(v):  # swap the type byte of an app resource id
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v
def swt(m): return '0x%08x' % sw(int(m.group(0), 16))
ID = re.compile(r'0x7f0[14][0-9a-fA-F]{4}')
REF = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute

def value(b, o):  # Res_value at o: size u16, res0 u8, type u8, data u32
    if b[o + 3] in REF:
        struct.pack_into('<I', b, o + 4, sw(struct.unpack_from('<I', b, o + 4)[0]))

def table(b):
    def chunks(start, end):
        while start < end:
            t, hs, size = struct.unpack_from('<HHI', b, start)
            yield start, t, hs, size
            start += size
    _, ths, tsize = struct.unpack_from('<HHI', b, 0)
    for o, t, hs, size in chunks(ths, tsize):
        if t != 0x0200: continue
        pid = struct.unpack_from('<I', b, o + 8)[0]
        type_strings = o + struct.unpack_from('<I', b, o + 8 + 4 + 256)[0]
        if pid == 0x7f:  # type names: index id-1
            offs = type_strings + struct.unpack_from('<H', b, type_strings + 2)[0]
            x, y = struct.unpack_from('<I', b, offs + 4 * (A - 1))[0], struct.unpack_from('<I', b, offs + 4 * (B - 1))[0]
            struct.pack_into('<I', b, offs + 4 * (A - 1), y); struct.pack_into('<I', b, offs + 4 * (B - 1), x)
        for c, ct, chs, csize in chunks(o + hs, o + size):
            if ct in (0x0201, 0x0202) and pid == 0x7f and b[c + 8] in (A, B):
                b[c + 8] = B if b[c + 8] == A else A
            if ct != 0x0201: continue
            count, start = struct.unpack_from('<II', b, c + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', b, c + chs + 4 * i)[0]
                if eo == 0xffffffff: continue
                e = c + start + eo
                esize, flags = struct.unpack_from('<HH', b, e)
                if flags & 1:  # map entry: parent, count, then (name, Res_value) pairs
                    struct.pack_into('<I', b, e + 8, sw(struct.unpack_from('<I', b, e + 8)[0]))
                    n = struct.unpack_from('<I', b, e + 12)[0]
                    for k in range(n):
                        m = e + esize + 12 * k
                        struct.pack_into('<I', b, m, sw(struct.unpack_from('<I', b, m)[0]))
                        value(b, m + 4)
                else:
                    value(b, e + esize)

def xml(b):
    _, hs, size = struct.unpack_from('<HHI', b, 0)
    o = hs
    while o < size:
        t, chs, csize = struct.unpack_from('<HHI', b, o)
        if t == 0x0180:
            for i in range((csize - chs) // 4):
                struct.pack_into('<I', b, o + chs + 4 * i, sw(struct.unpack_from('<I', b, o + chs + 4 * i)[0]))
        elif t == 0x0102:
            ext = o + chs
            astart, asize, acount = struct.unpack_from('<HHH', b, ext + 8)
            for i in range(acount):
                value(b, ext + astart + asize * i + 12)
        elif t == 0x0104:
            value(b, o + chs + 4)
        o += csize

def apk(path):
    with zipfile.ZipFile(path) as z:
        items = [(i, bytearray(z.read(i.filename))) for i in z.infolist()]
    for i, b in items:
        if i.filename == 'resources.arsc': table(b)
        elif i.filename.endswith('.xml') and b[:2] == b'\x03\x00': xml(b)
    with zipfile.ZipFile(path, 'w') as z:
        for i, b in items: z.writestr(i, bytes(b))

if __name__ == '__main__':
    op = sys.argv[1]
    if op == 'public':
        open(sys.argv[3], 'w').write(ID.sub(swt, open(sys.argv[2]).read()))
    elif op == 'apk':
        apk(sys.argv[2])
    else:
        for f in sys.argv[2:]:
            s = open(f).read(); t = ID.sub(swt, s)
            if t != s: open(f, 'w').write(t)
